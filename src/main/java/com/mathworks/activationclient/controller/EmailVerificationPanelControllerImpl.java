/*
 * Sets up the email-verification page so that Next runs a login command built from the model
 * account's email address and password, with a validate-entitlement command passed along to it.
 */
package com.mathworks.activationclient.controller;

import com.mathworks.activationclient.command.ControllerCommandFactory;
import com.mathworks.activationclient.model.ActivationModel;
import com.mathworks.activationclient.view.emailverification.EmailVerificationPanel;
import com.mathworks.activationclient.view.emailverification.EmailVerificationPanelController;
import com.mathworks.mlwebservices.Account;

public final class EmailVerificationPanelControllerImpl extends BasePanelController implements EmailVerificationPanelController {
    private EmailVerificationPanel panel;

    public EmailVerificationPanelControllerImpl(ApplicationController controller,
                                                ActivationModel model, ControllerCommandFactory commandFactory) {
        super(controller, model, commandFactory);
    }

    @Override
    public void setPanel(EmailVerificationPanel panel) {
        assert (null == this.panel);
        this.panel = panel;
        super.setPanel(panel);
        Account account = model.getAccount();
        // The credentials are read once, when the panel is attached. super.setPanel runs first so
        // that setNextButtonCommand finds the panel and enables its Next button.
        setNextButtonCommand(commandFactory.createLoginCommand(account.getEmailAddress(), account.getPassword(), commandFactory.createValidateEntitlementCommand()));
    }

    @Override
    String getHelpPath() {
        return "help.email_verification";
    }
}
