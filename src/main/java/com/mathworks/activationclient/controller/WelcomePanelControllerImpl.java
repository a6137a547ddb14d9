/*
 * Controls the welcome panel and decides where Next leads. Start-state messages pick the step that
 * follows for a non-anonymous user and record it in both command fields. A DcAnonymous message may
 * redirect fNextCommand to a key-based step or restore the recorded one. Next is then wrapped in a
 * connect-to-service command. The model's online or offline choice arrives as ActivatingOnline.
 * Online wraps the current fNextCommand, and offline shows the activation options panel instead.
 */
package com.mathworks.activationclient.controller;

import com.mathworks.activationclient.command.ControllerCommand;
import com.mathworks.activationclient.command.ControllerCommandFactory;
import com.mathworks.activationclient.model.ActivationModel;
import com.mathworks.activationclient.model.message.ActivatingOnline;
import com.mathworks.activationclient.model.message.DcAnonymous;
import com.mathworks.activationclient.model.message.StartStateId;
import com.mathworks.activationclient.model.message.StartStateKey;
import com.mathworks.activationclient.model.message.StartStateStandard;
import com.mathworks.activationclient.model.message.StartStateToken;
import com.mathworks.activationclient.model.message.StartStateTokenId;
import com.mathworks.activationclient.model.message.StartStateTokenKey;
import com.mathworks.activationclient.view.welcome.WelcomePanel;
import com.mathworks.activationclient.view.welcome.WelcomePanelController;

public class WelcomePanelControllerImpl extends BasePanelController implements
                                                                    WelcomePanelController {
    private WelcomePanel fPanel;
    /**
     * Command run after connecting to the service; this is what Next eventually leads to.
     */
    private ControllerCommand fNextCommand;
    /**
     * Start-state choice kept aside so that turning anonymous mode off can restore it.
     */
    private ControllerCommand fNonAnonNextCommand;

    public WelcomePanelControllerImpl(ApplicationController controller,
                                      ActivationModel model,
                                      ControllerCommandFactory commandFactory) {
        super(controller, model, commandFactory);
    }

    @Override
    public final void setPanel(WelcomePanel panel) {
        assert null == fPanel;
        fPanel = panel;
        boolean value = model.isActivatingOnline();
        fPanel.setRecommended(value);
        super.setPanel(panel);
    }

    @Override
    String getHelpPath() {
        return "help.welcome";
    }

    public void activateOnline(boolean value) {
        model.setActivatingOnline(value);
    }

    public void setDcAnonymous(boolean value) {
        model.setDcAnonymous(value);
        // Changing the anonymous choice also clears the model's account selection.
        model.clearAccountForDCAnonSelection();
    }

    public boolean isDcAnonymous() {
        return model.isDcAnonymous();
    }

    void dispatch(ActivatingOnline message) {
        if (message.getValue()) {
            //we are activating online so first connect to the service
            ControllerCommand command = commandFactory.createConnectToServiceCommand(fNextCommand);
            setNextButtonCommand(command);
        } else {
            setNextButtonCommand(commandFactory.createShowActivationOptionsPanelCommand());
        }
    }

    void dispatch(StartStateStandard message) {
        fNonAnonNextCommand = commandFactory.createShowLoginPanelCommand();
        fNextCommand = fNonAnonNextCommand;
    }

    void dispatch(StartStateToken message) {
        fNonAnonNextCommand = commandFactory.createGetEntitlementsCommand();
        //go directly to logged in state
        fPanel.setPreLoggedIn();
        fNextCommand = fNonAnonNextCommand;
    }

    void dispatch(StartStateKey message) {
        fNonAnonNextCommand = commandFactory.createShowLoginPanelCommand();
        fNextCommand = fNonAnonNextCommand;
    }

    void dispatch(StartStateTokenKey message) {
        ControllerCommand command = commandFactory.createShowLoginPanelCommand();
        // With a token and a key, Next validates the entitlement before showing the login panel.
        fNonAnonNextCommand = commandFactory.createValidateEntitlementCommand(command);
        fPanel.setPreLoggedIn();
        fNextCommand = fNonAnonNextCommand;
    }

    void dispatch(StartStateTokenId message) {
        fNonAnonNextCommand = commandFactory.createShowActivationKeyPanelCommand();
        fPanel.setPreLoggedIn();
        fNextCommand = fNonAnonNextCommand;
    }

    void dispatch(StartStateId message) {
        fNonAnonNextCommand = commandFactory.createShowLoginPanelCommand();
        fNextCommand = fNonAnonNextCommand;
    }

    void dispatch(DcAnonymous message) {
        boolean value = message.getValue();
        if (value) {
            // Anonymous users skip login: with a key passed into the client, Next validates the
            // entitlement directly; otherwise it shows the key panel.
            if (model.activationKeyPassedIntoClient()) {
                fNextCommand = commandFactory.createValidateEntitlementCommand();
            } else {
                fNextCommand = commandFactory.createShowActivationKeyPanelCommand();
            }
        } else {
            // Restores the start-state command, which is null if no start-state message has
            // arrived yet.
            fNextCommand = fNonAnonNextCommand;
        }
        // Unlike dispatch(ActivatingOnline), this always targets the service connection, even when
        // activating offline.
        setNextButtonCommand(commandFactory.createConnectToServiceCommand(fNextCommand));
    }

    ControllerCommand getNextCommand() {
        return fNextCommand;
    }

    public String getServiceLocation() {
        return model.getServiceLocation();
    }
}
