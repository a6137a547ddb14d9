/*
 * Controller for the activation type panel. Choosing one of two activation types sets it on the
 * model, asks the model whether that type needs a user name, and then picks the Next command:
 * activate-other for an admin when allowed, otherwise the user name panel, or confirmation when no
 * name is needed. It follows the same branch as ValidateEntitlementCommand, except that activating
 * for another person is offered only after updateModelSnu.
 */
package com.mathworks.activationclient.controller;

import com.mathworks.activationclient.command.ControllerCommand;
import com.mathworks.activationclient.command.ControllerCommandFactory;
import com.mathworks.activationclient.model.ActivationModel;
import com.mathworks.activationclient.view.type.ActivationTypePanel;
import com.mathworks.activationclient.view.type.ActivationTypePanelController;
import com.mathworks.mlwebservices.Account;

public class ActivationTypePanelControllerImpl extends BasePanelController
    implements ActivationTypePanelController
{
    private ActivationTypePanel panel;

    public ActivationTypePanelControllerImpl(
            ApplicationController controller,
            ActivationModel model,
            ControllerCommandFactory commandFactory)
    {
        super(controller, model, commandFactory);
    }

    @Override
    public final void setPanel(ActivationTypePanel panel)
    {
        assert(null == this.panel);
        this.panel = panel;
        super.setPanel(panel);
    }

    @Override
    public void updateModelSnu()
    {
        model.setActivationTypeSnu();

        // update userNameRequired and next command due to change in activation type
        updateUserNameRequired(model.checkUserNameRequired("186").getResult(),true);
    }

    @Override
    public void updateModelDc()
    {
        model.setActivationTypeDc();

        // update userNameRequired and next command due to change in activation type
        updateUserNameRequired(model.checkUserNameRequired("187").getResult(),false);
    }

    @Override
    String getHelpPath()
    {
        return "help.type";
    }

    /**
     * Admin status is checked against the selected entitlement's id; the people list is fetched
     * only when the activate-other panel will follow.
     */
    private void updateUserNameRequired(boolean userNameRequired, boolean bAllowActivatingOther)
    {
        final Account account = model.getAccount();        
        final String id = account.getSelectedEntitlement().getId();
        final ControllerCommand command;
        if (userNameRequired) {
            if (account.isAdmin(id) && bAllowActivatingOther) {
                model.getPeople();
                command = commandFactory.createShowActivateOtherPanelCommand();
            } else {
                model.activatingForSelf();
                command = commandFactory.createShowUserNamePanelCommand();
            }
        } else {
            model.activatingForSelf();
            command = commandFactory.createShowConfirmationPanelCommand();
        }

        // The activate state is revalidated after any activatingForSelf change and before Next is
        // replaced.
        model.validateActivateState();
        setNextButtonCommand(command);
    }
    
    
}
