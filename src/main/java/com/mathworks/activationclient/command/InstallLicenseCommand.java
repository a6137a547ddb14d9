/*
 * Installs the license through the model and shows the final panel only when the install reports
 * success; otherwise the chain stops here.
 */
package com.mathworks.activationclient.command;

import com.mathworks.activationclient.controller.ApplicationController;
import com.mathworks.activationclient.model.ActivationModel;

class InstallLicenseCommand implements ControllerCommand {
    public void execute(ApplicationController controller) {
        ActivationModel model = controller.getModel();

        if (model.installLicense()) {
            ControllerCommand finalPanel = controller.getCommandFactory().createShowFinalPanelCommand();
            finalPanel.execute(controller);
        }
    }
}
