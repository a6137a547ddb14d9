/*
 * Stand-in for the outside wizard library (instwiz): the wizard's window, which shows one page at
 * a time under a header with the page's title, and the services the pages share.
 */
package com.mathworks.instwiz;

import com.mathworks.instutil.InstUtilResourceBundle;
import com.mathworks.instutil.services.ProxyTester;
import com.mathworks.instutil.services.ServiceThreadFactoryImpl;
import com.mathworks.instwiz.arch.ArchGui;
import com.mathworks.instwiz.arch.ArchGuiFactoryImpl;
import com.mathworks.net.transport.MWTransportClientProperties;
import com.mathworks.net.transport.MWTransportClientPropertiesFactory;
import com.mathworks.webproxy.ProxyConfiguration;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.image.BufferedImage;
import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.CountDownLatch;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;

/**
 * Dialogs asked for from the Swing event thread are modal and return when closed; asked for from
 * another thread, they are shown later on the event thread and the call returns at once, so no
 * thread waits on the event thread while it waits on that thread.
 */
public abstract class InstWizard extends JFrame implements InstWizardIntf {
    private static final Dimension SIZE = new Dimension(720, 560);
    private static final int DEFAULT_SERVICE_TIMEOUT_MS = 30000;

    private final InstUtilResourceBundle resources;
    private final boolean waitForFinish;
    private final MWTransportClientProperties transportClientProperties =
            MWTransportClientPropertiesFactory.create("http");
    private final ButtonFactory buttonFactory = new ButtonFactory(this);
    private final SwingComponentFactory swingComponentFactory;
    private final ArchGui archGui = new ArchGuiFactoryImpl().create();
    private final WICardPanel cardPanel = new WICardPanel();
    private final JLabel header = new JLabel(" ");
    private final CountDownLatch finished = new CountDownLatch(1);
    private WILogger logger;
    private int serviceTimeout = DEFAULT_SERVICE_TIMEOUT_MS;

    /**
     * res: the texts, holding the wizard's own (see WIResourceBundle). config: the proxy of the
     * web services, which carry it themselves. useMask: activation key fields take only input
     * fitting the key's mask. waitForFinish: someone waits in waitUntilDone and then calls exit();
     * without it, done() closes the window itself.
     */
    protected InstWizard(InstUtilResourceBundle res, ProxyConfiguration config, boolean useMask,
                         boolean waitForFinish) {
        this.resources = res;
        this.waitForFinish = waitForFinish;
        this.swingComponentFactory = new SwingComponentFactory(useMask);
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

        header.setFont(header.getFont().deriveFont(Font.BOLD, header.getFont().getSize2D() + 4));
        header.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        final JPanel top = new WIPaintedPanel(this);
        top.setLayout(new BorderLayout());
        top.add(header, BorderLayout.CENTER);
        top.add(new JSeparator(), BorderLayout.SOUTH);
        getContentPane().add(top, BorderLayout.NORTH);
        getContentPane().add(cardPanel, BorderLayout.CENTER);
    }

    /** Sizes the window and centres it on the screen. */
    protected void setupGUI() {
        setMinimumSize(new Dimension(SIZE.width * 3 / 4, SIZE.height * 3 / 4));
        setSize(SIZE);
        setLocationRelativeTo(null);
    }

    /** The window's icon: a blank placeholder, as the product's picture is not available. */
    protected void setUpIcon() {
        setIconImage(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));
    }

    public void setLogger(WILogger logger) {
        this.logger = logger;
    }

    public WILogger getLogger() {
        return logger;
    }

    /** Echoes the log to the console, or stops doing so. */
    public void setVerbose(boolean verbose) {
        if (logger != null) {
            logger.setVerbose(verbose);
        }
    }

    public InstUtilResourceBundle getResources() {
        return resources;
    }

    public String intlString(String key) {
        return resources.getString(key);
    }

    public ButtonFactory getButtonFactory() {
        return buttonFactory;
    }

    public SwingComponentFactory getSwingComponentFactory() {
        return swingComponentFactory;
    }

    public ArchGui getArchGui() {
        return archGui;
    }

    public WICardPanel getCardPanel() {
        return cardPanel;
    }

    public HyperlinkProvider getHyperlinkProvider() {
        return new HyperlinkProvider(resources, getHyperlinkClientIdentifier());
    }

    /** Names this client in the addresses of getHyperlinkProvider(). */
    protected abstract String getHyperlinkClientIdentifier();

    public abstract ProxyTester getProxyTester();

    public MWTransportClientProperties getTransportClientProperties() {
        return transportClientProperties;
    }

    public ServiceThreadFactoryImpl getServiceThreadFactory() {
        return new ServiceThreadFactoryImpl();
    }

    public int getServiceTimeout() {
        return serviceTimeout;
    }

    /** A positive number of milliseconds; anything else is logged and ignored. */
    public void setServiceTimeout(String timeout) {
        try {
            final int milliseconds = Integer.parseInt(String.valueOf(timeout).trim());
            if (milliseconds > 0) {
                serviceTimeout = milliseconds;
                return;
            }
        } catch (NumberFormatException e) {
            // Logged below.
        }
        log(Level.WARNING, "Ignored web-service timeout: " + timeout, null);
    }

    /** The header shows the page's title; the title bar also names the application. */
    @Override
    public void setTitle(String title) {
        super.setTitle(resources.getString("appname") + " - " + title);
        if (header != null) {
            header.setText(title);
        }
    }

    /** Opens the window on the current page; returns once it is open. */
    public void showGUI() {
        runOnEventThreadAndWait(() -> {
            setVisible(true);
            toFront();
            final WIPanel page = cardPanel.getCurrentPanel();
            if (page != null) {
                page.focusDefault();
            }
        });
    }

    /** Returns once done() or exit() has been called. */
    public void waitUntilDone() {
        try {
            finished.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Ends the wizard: releases waitUntilDone, and closes the window if no one waits there. */
    public void done() {
        finished.countDown();
        if (!waitForFinish) {
            exit();
        }
    }

    /** Closes the window for good. The program ends by itself once no window is left. */
    protected void exit() {
        finished.countDown();
        dispose();
    }

    public void error(final String title, final String message) {
        log(Level.WARNING, title + ": " + message, null);
        runOnEventThread(() -> JOptionPane.showMessageDialog(this, message, title, JOptionPane.ERROR_MESSAGE));
    }

    public void showPanel(final String message, final String title, final int messageType, final int optionType) {
        runOnEventThread(() -> JOptionPane.showOptionDialog(this, message, title, optionType, messageType,
                null, null, null));
    }

    public void exception(Throwable e) {
        exception(e, false);
    }

    /** Logs e and shows its message; a fatal one ends the wizard once the dialog is closed. */
    public void exception(Throwable e, final boolean fatal) {
        log(Level.SEVERE, String.valueOf(e), e);
        final String message = e.getMessage() != null ? e.getMessage() : e.toString();
        runOnEventThread(() -> {
            JOptionPane.showMessageDialog(this, message, resources.getString("wi.error.title"),
                    JOptionPane.ERROR_MESSAGE);
            if (fatal) {
                done();
            }
        });
    }

    private void log(Level level, String message, Throwable thrown) {
        if (logger != null) {
            logger.log(level, message, thrown);
        }
    }

    private static void runOnEventThread(Runnable task) {
        if (EventQueue.isDispatchThread()) {
            task.run();
        } else {
            EventQueue.invokeLater(task);
        }
    }

    private void runOnEventThreadAndWait(Runnable task) {
        if (EventQueue.isDispatchThread()) {
            task.run();
            return;
        }
        try {
            EventQueue.invokeAndWait(task);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (InvocationTargetException e) {
            exception(e.getCause());
        }
    }
}
