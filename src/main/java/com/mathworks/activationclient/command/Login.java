/*
 * Logs in through the model with the stored email and password. On success it runs the chained
 * command or, by default, fetches entitlements; a failed login ends the chain.
 */
package com.mathworks.activationclient.command;

import com.mathworks.activationclient.controller.ApplicationController;
import com.mathworks.activationclient.model.ActivationModel;

class Login implements ControllerCommand {
    private ControllerCommand command = null;
    private String emailAddress;
    private String password;

    Login(String emailAddress, String password, ControllerCommand command) {
        this(emailAddress, password);

        // A null command leaves the field null, so execute uses the default entitlements step.
        if (command != null)
            this.command = command;
    }

    Login(String emailAddress, String password) {
        this.emailAddress = emailAddress;
        this.password = password;
    }

    public void execute(ApplicationController controller) {
        ActivationModel model = controller.getModel();

        if (model.login(emailAddress, password)) {
            ControllerCommandFactory commandFactory = controller.getCommandFactory();
            // The default is created on first success and kept for later executes.
            if (command == null)
                command = commandFactory.createGetEntitlementsCommand();

            command.execute(controller);
        }
    }
}
