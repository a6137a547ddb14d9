/*
 * Runs activation through the model with no panels and reports the boolean result only as a line
 * on standard output: Success when activate returns true, Oops otherwise.
 */
package com.mathworks.activationclient.command;

import com.mathworks.activationclient.controller.ApplicationController;
import com.mathworks.activationclient.model.ActivationModel;

class StartSilentInstallCommand implements ControllerCommand
{

    @Override
    public void execute(ApplicationController controller)
    {
        final ActivationModel model = controller.getModel();
        final boolean success = model.activate();

        if (success == true) {
            System.out.println("Success");
        } else {
            System.out.println("Oops");
        }

    }

}
