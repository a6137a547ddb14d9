/*
 * Shared base for the page controllers: it attaches itself to the model on construction, holds the
 * command the Next button will run, and forwards Back and Help to the ApplicationController. Model
 * messages that arrive before a panel is attached are queued, then replayed in arrival order once
 * setPanel is called.
 */
package com.mathworks.activationclient.controller;

import com.mathworks.activationclient.DoubleDispatch;
import com.mathworks.activationclient.UnknownMethodHandler;
import com.mathworks.activationclient.command.ControllerCommand;
import com.mathworks.activationclient.command.ControllerCommandFactory;
import com.mathworks.activationclient.model.ActivationModel;
import com.mathworks.activationclient.model.ActivationModelObserver;
import com.mathworks.activationclient.model.message.ActivationMessage;
import com.mathworks.activationclient.view.PanelControllerInterface;
import com.mathworks.activationclient.view.PanelInterface;

import java.util.LinkedList;
import java.util.List;

public abstract class BasePanelController implements ActivationModelObserver, PanelControllerInterface {

    final ActivationModel model;
    final ControllerCommandFactory commandFactory;
    private final ApplicationController controller;
    /**
     * Filled only while basePanel is null; setPanel empties it.
     */
    private final List<ActivationMessage> initMessageQueue = new LinkedList<>();
    private PanelInterface basePanel;
    private ControllerCommand nextButtonCommand;

    public BasePanelController(
        ApplicationController controller,
        ActivationModel model,
        ControllerCommandFactory commandFactory
    ) {
        this.model = model;
        this.controller = controller;
        this.commandFactory = commandFactory;
        this.model.attach(this);
    }

    /**
     * Subclasses call this after storing their own panel reference. Each queued message is removed
     * from the front and sent again; since basePanel is now set, it goes to DoubleDispatch instead
     * of back into the queue.
     */
    final void setPanel(PanelInterface panel) {
        basePanel = panel;
        while (!initMessageQueue.isEmpty()) {
           sendMessage(initMessageQueue.remove(0));
        }
    }

    @Override
    public final void backButton() {
        controller.backPanel();
    }

    @Override
    public final void nextButton() {
        assert (nextButtonCommand != null);
        nextButtonCommand.execute(controller);
    }

    @Override
    public final void sendMessage(final ActivationMessage aMessage) {
        if(null == basePanel) {
            initMessageQueue.add(aMessage);
        } else {
            DoubleDispatch.execute(this, aMessage, new UnknownMethodHandler() {
                @Override
                public void execute(final Object receiver, final NoSuchMethodException exception) {
                }
            });
        }
    }

    ControllerCommand getNextButtonCommand() {
        return nextButtonCommand;
    }

    List<ActivationMessage> getMessageQueue() {
        return initMessageQueue;
    }

    /**
     * A null command marks Next as unavailable. The button state is updated only when a panel is
     * attached; otherwise the command is just stored.
     */
    final void setNextButtonCommand(ControllerCommand nextButtonCommand) {
        this.nextButtonCommand = nextButtonCommand;
        if (null != basePanel) {
            basePanel.setNextButtonEnabled(nextButtonCommand != null);
        }
    }


    /**
     * Subclasses supply the resource key through getHelpPath; the application controller turns it
     * into a localized path and opens it.
     */
    @Override
    public final void helpButton() {
        final String helpPathKey = getHelpPath();
        controller.helpButton(helpPathKey);
    }

    abstract String getHelpPath();

    public final String getRootDir()
    {
        return model.getRootDir();
    }
}
