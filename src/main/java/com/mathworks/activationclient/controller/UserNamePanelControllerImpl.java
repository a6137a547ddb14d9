/*
 * Controls the panel where the user enters their own user name. The field is prefilled from the
 * model, and Next starts enabled toward the confirmation panel. Each edit stores the name in the
 * model and asks for it to be validated. The resulting ValidMyUserName message then enables or
 * disables Next.
 */
package com.mathworks.activationclient.controller;

import com.mathworks.activationclient.command.ControllerCommandFactory;
import com.mathworks.activationclient.model.ActivationModel;
import com.mathworks.activationclient.model.message.ValidMyUserName;
import com.mathworks.activationclient.view.username.UserNamePanel;
import com.mathworks.activationclient.view.username.UserNamePanelController;

public class UserNamePanelControllerImpl extends BasePanelController implements
                                                                     UserNamePanelController {

    private UserNamePanel panel;

    public UserNamePanelControllerImpl(ApplicationController controller,
                                       ActivationModel model,
                                       ControllerCommandFactory commandFactory) {
        super(controller, model, commandFactory);
    }

    @Override
    public final void setPanel(UserNamePanel panel) {
        assert null == this.panel;
        this.panel = panel;
        String userName = model.getUserName();
        this.panel.setUserNameTextField(userName);
        // Next starts enabled before any edit, so the prefilled name is accepted as is.
        setNextButtonCommand(commandFactory.createShowConfirmationPanelCommand());
        super.setPanel(panel);
    }

    @Override
    String getHelpPath() {
        return "help.user";
    }

    @Override
    public void updateMyUserName(String userName) {
        // The name must be stored before validateMyUserName is called, because that call takes no
        // argument.
        model.setUserNameForSelf(userName);
        model.validateMyUserName();
    }

    void dispatch(ValidMyUserName message) {
        boolean value = message.getValue();
        if (value) {
            // A fresh confirmation command is created each time the name validates.
            setNextButtonCommand(commandFactory.createShowConfirmationPanelCommand());
        } else {
            setNextButtonCommand(null);
        }

    }
}
