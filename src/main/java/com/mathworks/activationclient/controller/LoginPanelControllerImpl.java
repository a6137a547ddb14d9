/*
 * Controls the login panel, where the user logs in, creates an account, or supplies a license file
 * for online activation. Each change to the email or password asks the model to validate both
 * current values. The resulting ValidEmailAndPassword message enables Next with a login command
 * that chains into nextCommand. nextCommand is set only by the start-state messages for a
 * passed-in key. Other messages switch Next to the create-account or activate commands.
 */
package com.mathworks.activationclient.controller;

import com.mathworks.activationclient.command.ControllerCommand;
import com.mathworks.activationclient.command.ControllerCommandFactory;
import com.mathworks.activationclient.model.ActivationModel;
import com.mathworks.activationclient.model.message.CreatingAccountForSelf;
import com.mathworks.activationclient.model.message.StartStateKey;
import com.mathworks.activationclient.model.message.StartStateTokenKey;
import com.mathworks.activationclient.model.message.ValidDataForOnlineActivateLicenseFile;
import com.mathworks.activationclient.model.message.ValidEmailAndPassword;
import com.mathworks.activationclient.view.login.LoginPanel;
import com.mathworks.activationclient.view.login.LoginPanelController;

public class LoginPanelControllerImpl extends BasePanelController implements LoginPanelController {

    private LoginPanel panel;
    /**
     * Follow-on command run after a login succeeds. It stays null unless a StartStateKey or
     * StartStateTokenKey message arrives before login.
     */
    private ControllerCommand nextCommand;
    private String emailAddress;
    private String password;

    public LoginPanelControllerImpl(ApplicationController controller,
                                    ActivationModel model,
                                    ControllerCommandFactory commandFactory) {
        super(controller, model, commandFactory);
    }

    @Override
    public final void setPanel(LoginPanel panel) {
        assert null == this.panel;
        this.panel = panel;
        this.panel.setLoggingInOption();

        super.setPanel(panel);

        setNextButtonCommand(null);
    }

    @Override
    String getHelpPath() {
        return "help.login";
    }

    @Override
    public void setPassword(String password) {
        // The email and password are validated together, and either may still be null when the
        // other is set first.
        this.password = password;

        model.validateEmailPassword(emailAddress, this.password);
    }

    @Override
    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;

        model.validateEmailPassword(this.emailAddress, this.password);
    }

    @Override
    public void setLoggingIn() {
        model.setLoggingIn();
        panel.setLoggingInOption();

        // Switching back to logging in revalidates the stored credentials, so Next reflects them
        // right away.
        model.validateEmailPassword(emailAddress, password);
    }

    @Override
    public void setCreatingAccount() {
        model.setCreatingAccount();
        panel.setCreateAccountOption();
    }

    void dispatch(ValidEmailAndPassword message) {
        boolean value = message.getValue();
        if (value) {
            ControllerCommand command = commandFactory.createLoginCommand(emailAddress, this.password, nextCommand);
            setNextButtonCommand(command);
        } else {
            setNextButtonCommand(null);
        }
    }

    void dispatch(CreatingAccountForSelf message) {
        boolean value = message.getValue();
        if (value) {
            // A false value leaves the Next command unchanged.
            setNextButtonCommand(commandFactory.createShowCreateAccountPanelCommand());
        }
    }

    void dispatch(StartStateKey message) {
        // Both key start states chain entitlement validation before showing the activation key
        // panel.
        ControllerCommand command = commandFactory.createShowActivationKeyPanelCommand();
        nextCommand = commandFactory.createValidateEntitlementCommand(command);
    }

    void dispatch(StartStateTokenKey message) {
        ControllerCommand command = commandFactory.createShowActivationKeyPanelCommand();
        nextCommand = commandFactory.createValidateEntitlementCommand(command);
    }

    @Override
    public void setActivatingOnlineFromLicenseFile() {
        model.activatingFromLicenseFile();
        panel.setProvideLicenseFile();
    }

    @Override
    public void setLicenseFile(String licenseFile) {
        model.setLicenseFile(licenseFile);
    }

    void dispatch(ValidDataForOnlineActivateLicenseFile message) {
        boolean value = message.getValue();
        if (value) {
            setNextButtonCommand(commandFactory.createActivateCommand());
        } else if (!model.isLoggingIn() && !model.isCreatingAccount()) {
            setNextButtonCommand(null);
        }
    }

    ControllerCommand getNextCommand() {
        return nextCommand;
    }
}
