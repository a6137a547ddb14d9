/*
 * Has the model create a profile for another person and shows the confirmation panel only when
 * that reports success. The profile data comes from the model, not from constructor arguments.
 */
package com.mathworks.activationclient.command;

import com.mathworks.activationclient.controller.ApplicationController;
import com.mathworks.activationclient.model.ActivationModel;

class CreateProfileForOther implements ControllerCommand {
    public void execute(ApplicationController controller) {
        ActivationModel model = controller.getModel();

        if (model.createProfileForOther())
            controller.getCommandFactory().createShowConfirmationPanelCommand().execute(controller);
    }
}
