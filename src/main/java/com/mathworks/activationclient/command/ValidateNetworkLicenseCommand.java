/*
 * Chooses between two follow-up commands: when the model reports a network license file being
 * activated without a server line, it shows the unprocessed-file error; otherwise it installs the
 * license.
 */
package com.mathworks.activationclient.command;

import com.mathworks.activationclient.controller.ApplicationController;

public class ValidateNetworkLicenseCommand implements ControllerCommand {

    @Override
    public void execute(ApplicationController controller) {
        if ( controller.getModel().activatingNetworkLicenseFileWithoutServerLine()) {
            controller.getCommandFactory().createShowUnprocessedLicenseFileCommand().execute(controller);
        } else {
            controller.getCommandFactory().createInstallLicenseCommand().execute(controller);
        }
    }
}
