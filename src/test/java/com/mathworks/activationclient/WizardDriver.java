/*
 * Runs the activation wizard on a daemon thread and acts as its user from the test thread. Every
 * look at Swing goes through onEdt, which runs a task on the event thread with invokeAndWait and
 * hands back its result or exception. Components are found by their Swing name among showing
 * windows, polled every 50 ms by waitFor until TIMEOUT_MS runs out. Clicks and end-of-field typing
 * are queued with invokeLater and followed by idle, so modal dialogs they open can then be read
 * and answered with answerDialog. waitForExit joins the wizard thread and rethrows what it threw.
 */
package com.mathworks.activationclient;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

/**
 * Runs the wizard from ActivationApplication.main on its own thread and drives it like a user:
 * components are found by their Swing names, clicks and typing happen on the event thread, and
 * dialogs are read and answered.
 */
final class WizardDriver {
    /**
     * The limit on every wait and on the join in waitForExit: 15 seconds.
     */
    private static final long TIMEOUT_MS = 15000;

    private final Thread mainThread;
    /**
     * Holds whatever the wizard thread threw, for waitForExit to report.
     */
    private final AtomicReference<Throwable> failure = new AtomicReference<>();

    private WizardDriver(Runnable main) {
        // A throwable from main is stored, not printed, so the test that waits for the exit fails
        // with it.
        mainThread = new Thread(() -> {
            try {
                main.run();
            } catch (Throwable t) {
                failure.set(t);
            }
        }, "wizard-main");
        // A daemon thread does not keep the JVM running if the wizard never ends.
        mainThread.setDaemon(true);
        mainThread.start();
    }

    /** Starts the wizard with these arguments and waits until its welcome page shows. */
    static WizardDriver start(File root, String... args) {
        // -root comes first, then the caller's arguments in order.
        final List<String> all = new ArrayList<>(List.of("-root", root.getPath()));
        all.addAll(List.of(args));
        return startWith(() -> ActivationApplication.main(all.toArray(new String[0])));
    }

    /**
     * Fails after the timeout if the welcome page never shows.
     */
    static WizardDriver startWith(Runnable main) {
        final WizardDriver driver = new WizardDriver(main);
        driver.waitShowing("AC_WELCOME_PANEL");
        return driver;
    }

    /** The showing component with this Swing name, waiting for it to appear. */
    <T extends Component> T find(String name) {
        // Each poll searches the windows on the event thread; the test fails if nothing named so
        // shows within the timeout.
        final Component found = waitFor(() -> onEdt(() -> findShowing(name)), "component " + name);
        // The cast is unchecked, so asking for the wrong type fails with a ClassCastException
        // where the caller assigns the result.
        @SuppressWarnings("unchecked")
        final T t = (T) found;
        return t;
    }

    void waitShowing(String name) {
        find(name);
    }

    /**
     * Looks once, without waiting.
     */
    boolean isShowing(String name) {
        return onEdt(() -> findShowing(name)) != null;
    }

    /**
     * Waits for the component to appear but reads its enabled state once.
     */
    boolean isEnabled(String name) {
        final Component c = find(name);
        return onEdt(c::isEnabled);
    }

    /** Clicks later on the event thread, so a modal dialog the click opens does not block us. */
    void click(String name) {
        final AbstractButton button = find(name);
        // A button may become enabled only after earlier events, so the click waits for that too.
        waitFor(() -> onEdt(button::isEnabled) ? Boolean.TRUE : null, name + " enabled");
        SwingUtilities.invokeLater(button::doClick);
        // Returns once the queued click has started.
        idle();
    }

    void type(String name, String text) {
        final JTextComponent field = find(name);
        onEdt(() -> {
            // Replaces the whole text; used where no dialog is expected to open.
            field.setText(text);
            return null;
        });
        idle();
    }

    /** Types at the end of the field, later on the event thread, as a user would. */
    void typeAtEnd(String name, String text) {
        final JTextComponent field = find(name);
        SwingUtilities.invokeLater(() -> {
            // Moves the caret to the end with nothing selected, so replaceSelection inserts there.
            field.setCaretPosition(field.getDocument().getLength());
            field.replaceSelection(text);
        });
        idle();
    }

    String text(String name) {
        final JTextComponent field = find(name);
        return onEdt(field::getText);
    }

    /** Waits for a message or confirm dialog, returns its text and answers it with the option. */
    String answerDialog(int option) {
        // Only option panes in showing dialogs are considered.
        final JOptionPane pane = waitFor(() -> onEdt(WizardDriver::findOptionPane), "a dialog");
        // A null message becomes "null".
        final String message = onEdt(() -> String.valueOf(pane.getMessage()));
        onEdt(() -> {
            // Setting the pane's value is what makes a dialog shown through JOptionPane close and
            // return that value to the code that opened it.
            pane.setValue(option);
            return null;
        });
        // Lets the code that waited on the dialog carry on before the message is returned.
        idle();
        return message;
    }

    String closeDialog() {
        // For a plain message dialog any value closes it; OK_OPTION also answers OK/Cancel
        // prompts.
        return answerDialog(JOptionPane.OK_OPTION);
    }

    boolean hasDialog() {
        // Pending events go first, so a dialog they open is found.
        idle();
        return onEdt(WizardDriver::findOptionPane) != null;
    }

    /** Waits until ActivationApplication.main has returned. */
    void waitForExit() {
        try {
            // Waits at most TIMEOUT_MS; an interrupt ends the wait early and restores the flag.
            mainThread.join(TIMEOUT_MS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        assertTrue(!mainThread.isAlive(), "the program did not end");
        if (failure.get() != null) {
            fail(failure.get());
        }
    }

    /** Cancels the wizard, confirms, and waits for the program to end. */
    void cancel(String cancelButton) {
        click(cancelButton);
        // YES answers the confirmation the cancel button opens.
        answerDialog(JOptionPane.YES_OPTION);
        waitForExit();
    }

    static void idle() {
        // An empty task through invokeAndWait returns only after every event queued before it has
        // been handled.
        onEdt(() -> null);
    }

    static <T> T onEdt(Callable<T> task) {
        final AtomicReference<T> result = new AtomicReference<>();
        final AtomicReference<Exception> error = new AtomicReference<>();
        try {
            // The task's result and any exception cross back to the calling thread through the two
            // references.
            SwingUtilities.invokeAndWait(() -> {
                try {
                    result.set(task.call());
                } catch (Exception e) {
                    error.set(e);
                }
            });
        } catch (Exception e) {
            // Covers an interrupted wait and an InvocationTargetException from invokeAndWait.
            throw new IllegalStateException(e);
        }
        // A checked or runtime exception from the task is rethrown on the caller's thread, wrapped
        // in IllegalStateException.
        if (error.get() != null) {
            throw new IllegalStateException(error.get());
        }
        return result.get();
    }

    static <T> T waitFor(Supplier<T> condition, String what) {
        // Deadline is now plus 15 seconds; the condition is checked about every 50 ms until then.
        final long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (System.currentTimeMillis() < end) {
            final T value = condition.get();
            if (value != null) {
                return value;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // fail always throws, so this return only satisfies the compiler.
        return fail("timed out waiting for " + what);
    }

    private static Component findShowing(String name) {
        // Windows and children are searched depth first, and the first showing match wins when
        // names repeat.
        for (Window window : Window.getWindows()) {
            final Component c = findIn(window, name);
            if (c != null) {
                return c;
            }
        }
        return null;
    }

    private static Component findIn(Component c, String name) {
        // A hidden component is skipped with its whole subtree.
        if (!c.isShowing()) {
            return null;
        }
        if (name.equals(c.getName())) {
            return c;
        }
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                final Component found = findIn(child, name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static JOptionPane findOptionPane() {
        for (Window window : Window.getWindows()) {
            // Only showing dialogs count, so a closed dialog that still exists is not found again.
            if (window instanceof JDialog && window.isShowing()) {
                final JOptionPane pane = findPane(window);
                if (pane != null) {
                    return pane;
                }
            }
        }
        return null;
    }

    /**
     * Inside a showing dialog, children are searched without a showing check.
     */
    private static JOptionPane findPane(Component c) {
        if (c instanceof JOptionPane) {
            return (JOptionPane) c;
        }
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                final JOptionPane found = findPane(child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
