/*
 * Checks that the email (ignoring case) and the password (exactly) each match their retyped copy,
 * then asks the model to create the profile; any failure stops the chain. On success, the
 * Account's verified flag picks the next step. A verified account logs in with the same
 * credentials and then validates entitlements. An unverified one shows the email-verification
 * panel.
 */
package com.mathworks.activationclient.command;

import com.mathworks.activationclient.controller.ApplicationController;
import com.mathworks.activationclient.controller.ApplicationView;
import com.mathworks.activationclient.model.ActivationModel;

class CreateProfileForSelf implements ControllerCommand {
    private final String email, retypedEmail;
    private final String password, retypedPassword;
    private final String firstName, lastName;
    private final String activationKey;

    CreateProfileForSelf(String email, String retypedEmail, String password, String retypedPassword, String firstName, String lastName, String activationKey) {
        this.email = email;
        this.retypedEmail = retypedEmail;
        this.password = password;
        this.retypedPassword = retypedPassword;
        this.firstName = firstName;
        this.lastName = lastName;
        this.activationKey = activationKey;
    }

    public void execute(ApplicationController controller) {
        ActivationModel model = controller.getModel();

        boolean valid = true;

        if (!email.equalsIgnoreCase(retypedEmail)) {
            showError(controller, "error.email.match");
            valid = false;
        } else if (!password.equals(retypedPassword)) {
            showError(controller, "error.password.match");
            valid = false;
        } else if (!model.createProfileForSelf(email, password, firstName, lastName, activationKey)) {
            valid = false;
        }

        if (valid) {
            ControllerCommandFactory factory = controller.getCommandFactory();
            ControllerCommand command;

            if (model.getAccount().isVerified()) {
                ControllerCommand nextStep = factory.createValidateEntitlementCommand();
                command = factory.createLoginCommand(email, password, nextStep);
            } else {
                command = factory.createShowEmailVerificationPanel();
            }

            command.execute(controller);
        }
    }

    /**
     * Looks up both the shared general title and the given description key in the view's
     * resources.
     */
    private void showError(ApplicationController controller, String descriptionKey) {
        ApplicationView view = controller.getApplicationView();

        view.error(view.getResource("error.general.title"), view.getResource(descriptionKey));
    }
}
