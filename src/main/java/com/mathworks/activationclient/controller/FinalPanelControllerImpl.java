/*
 * Controller for the last wizard panel, whose Next button runs the finish command from the moment
 * the panel is attached. When the model reports that the client was started from MATLAB, the panel
 * label changes to advise a restart.
 */
package com.mathworks.activationclient.controller;

import com.mathworks.activationclient.command.ControllerCommandFactory;
import com.mathworks.activationclient.model.ActivationModel;
import com.mathworks.activationclient.model.message.StartedFromMatlab;
import com.mathworks.activationclient.view.finish.FinalPanel;
import com.mathworks.activationclient.view.finish.FinalPanelController;

public class FinalPanelControllerImpl extends BasePanelController implements
                                                                  FinalPanelController {

    private FinalPanel panel;

    public FinalPanelControllerImpl(ApplicationController controller,
                                    ActivationModel model,
                                    ControllerCommandFactory factory) {
        super(controller, model, factory);
    }

    @Override
    public final void setPanel(FinalPanel panel) {
        assert null == this.panel;
        this.panel = panel;
        // Next is enabled at once because nothing on this panel needs validating.
        setNextButtonCommand(commandFactory.createFinishCommand());
        super.setPanel(panel);
    }

    @Override
    String getHelpPath() {
        // This panel has no help page, so the path is empty.
        return "";
    }

    void dispatch(StartedFromMatlab message) {
        // Requires setPanel to have run first, since panel is otherwise null.
        panel.updateLabelToAdviseRestart();
    }
}
