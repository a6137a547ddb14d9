/*
 * Controller for the panel listing next steps. It enables Finish immediately and supplies the
 * machine ID and user name from the model for display. When the model has no machine ID, a
 * localized "not detected" text is shown instead.
 */
package com.mathworks.activationclient.controller;

import com.mathworks.activationclient.command.ControllerCommandFactory;
import com.mathworks.activationclient.model.ActivationModel;
import com.mathworks.activationclient.view.steps.NextStepsPanel;
import com.mathworks.activationclient.view.steps.NextStepsPanelController;

public class NextStepsPanelControllerImpl extends BasePanelController implements
                                                                      NextStepsPanelController {

    private NextStepsPanel panel;

    public NextStepsPanelControllerImpl(ApplicationController controller,
                                        ActivationModel model,
                                        ControllerCommandFactory commandFactory) {
        super(controller, model, commandFactory);
    }

    @Override
    public final void setPanel(NextStepsPanel panel) {
        assert null == this.panel;
        this.panel = panel;

        // Finish is available as soon as the panel is attached.
        setNextButtonCommand(commandFactory.createFinishCommand());
        super.setPanel(panel);
    }

    @Override
    String getHelpPath() {
        return "help.steps";
    }

    public String getMachineID() {
        String machineID = model.getMachineID();
        // A null or empty ID, where equalsIgnoreCase with "" works as an emptiness test, falls
        // back to the "hostid.nodetect" resource string.
        if (machineID == null || "".equalsIgnoreCase(machineID)) {
            machineID = model.getResources().getString("hostid.nodetect");
        }
        return machineID;
    }

    public String getUserName() {
        return model.getUserName();
    }
}
