/*
 * Binds the web services through the model, always in blocking mode. On success it runs the
 * command it was built with or, when there is none, shows the login panel. On failure the chain
 * stops.
 */
package com.mathworks.activationclient.command;

import com.mathworks.activationclient.controller.ApplicationController;
import com.mathworks.activationclient.model.ActivationModel;

class ConnectToService implements ControllerCommand {
    private ControllerCommand command = null;

    ConnectToService(ControllerCommand command) {
        this();

        // A null argument leaves the field null, so execute falls back to the login panel.
        if (command != null)
            this.command = command;
    }

    ConnectToService() {
    }

    public void execute(ApplicationController controller) {
        ActivationModel model = controller.getModel();

        //Services are always bound in blocking mode.
        boolean isNonBlocking = false;

        if (model.connectToServices(isNonBlocking)) {
            ControllerCommandFactory commandFactory = controller.getCommandFactory();

            // The default is created lazily and kept in the field, so a second execute reuses the
            // same login-panel command.
            if (command == null)
                command = commandFactory.createShowLoginPanelCommand();

            command.execute(controller);
        }
    }
}
