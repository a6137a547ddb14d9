/*
 * Sends an error message whose title and text come from the model's resource bundle under the two
 * network.unprocessedfile keys. It shows no panel itself and leaves display to whatever receives
 * the model's messages.
 */
package com.mathworks.activationclient.command;

import com.mathworks.activationclient.controller.ApplicationController;
import com.mathworks.activationclient.model.ActivationModel;
import com.mathworks.activationclient.model.message.ErrorMessage;
import com.mathworks.instutil.InstUtilResourceBundle;

public class ShowUnprocessedLicenseFileCommand implements ControllerCommand {

    @Override
    public void execute(ApplicationController controller)
    {
        ActivationModel model = controller.getModel();
        InstUtilResourceBundle bundle= model.getResources();
        String title = bundle.getString("network.unprocessedfile.title");
        String message = bundle.getString("network.unprocessedfile.msg");
        model.sendMessage(new ErrorMessage(title, message));
    }
}
