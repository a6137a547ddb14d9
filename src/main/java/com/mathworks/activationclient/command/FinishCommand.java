/*
 * Ends the application by calling the controller's exit, with no checks.
 */
package com.mathworks.activationclient.command;

import com.mathworks.activationclient.controller.ApplicationController;

class FinishCommand implements ControllerCommand {
    public void execute(ApplicationController controller) {
        controller.exit();
    }
}
