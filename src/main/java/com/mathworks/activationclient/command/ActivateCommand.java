/*
 * Asks the model to activate. Only when that reports success does it go straight on to the
 * network-license validation command; on failure nothing further runs here.
 */
package com.mathworks.activationclient.command;

import com.mathworks.activationclient.controller.ApplicationController;
import com.mathworks.activationclient.model.ActivationModel;

class ActivateCommand implements ControllerCommand {
    public void execute(ApplicationController controller) {
        ActivationModel model = controller.getModel();

        if (model.activate()) {
            ControllerCommandFactory factory = controller.getCommandFactory();
            ControllerCommand command = factory.createValidateNetworkLicenseCommand();
            command.execute(controller);
        }
    }
}
