/*
 * Looks up the entitlement for the account's activation key through the model, picks the next
 * panel command from the entitlement's properties and then runs it. The choice depends on
 * isDcAnonymous, on whether the entitlement is mutable, and on whether its activation type needs a
 * user name and the account is admin for the selected entitlement. Each command chosen here is
 * wrapped in an isNetwork command together with the entitlement before it executes.
 */
package com.mathworks.activationclient.command;

import com.mathworks.activationclient.controller.ApplicationController;
import com.mathworks.activationclient.model.ActivationModel;
import com.mathworks.activationclient.model.WebServiceResponse;
import com.mathworks.instutil.services.ServiceThreadState;
import com.mathworks.internal.mwaws.client.v5.MWAEntitlement;
import com.mathworks.mlwebservices.Account;

final class ValidateEntitlementCommand implements ControllerCommand
{

    /**
     * Optional follow-up set by the constructor; it runs unchanged only when no entitlement is
     * found.
     */
    private ControllerCommand nextCommand;

    ValidateEntitlementCommand()
    {
    }

    ValidateEntitlementCommand(ControllerCommand nextCommand)
    {
        this.nextCommand = nextCommand;
    }

    @Override
    public void execute(ApplicationController controller)
    {
        final ActivationModel model = controller.getModel();
        final Account account = model.getAccount();
        final WebServiceResponse entResponse = model.getEntitlementByActivationKey(account.getActivationKey());
        // A cancelled lookup stops here and runs no command, including one passed to the
        // constructor.
        if (entResponse.getState() == ServiceThreadState.CANCELLED) {
            return;
        }
        final MWAEntitlement entitlement = (MWAEntitlement) entResponse.getResult();

        // With no entitlement the branch is skipped, and the constructor's nextCommand, if any,
        // runs as given.
        if (entitlement != null) {
            ControllerCommandFactory commandFactory = controller.getCommandFactory();
            final String activationType = entitlement.getActivationTypeId();
            if (model.isDcAnonymous()) {
                model.activatingForSelf();
                nextCommand = commandFactory.createShowConfirmationPanelCommand();
            } else {
                // Mutable entitlements go to the activation type panel, which repeats the
                // user-name check once a type is chosen.
                if (entitlement.getMutable()) {
                    nextCommand = commandFactory.createShowActivationTypePanelCommand();
                } else {
                    final WebServiceResponse userNameRequiredResponse = model.checkUserNameRequired(activationType);
                    // Any state other than SUCCESS, cancelled or failed alike, ends the command
                    // with nothing run.
                    if (userNameRequiredResponse.getState() != ServiceThreadState.SUCCESS) {
                        return;
                    }
                    // Admins of the selected entitlement go to the activate-other panel after the
                    // model fetches people; everyone else activates for self and enters a user
                    // name.
                    if ((Boolean) userNameRequiredResponse.getResult()) {
                        if (account.isAdmin(account.getSelectedEntitlement().getId())) {
                            model.getPeople();
                            nextCommand = commandFactory.createShowActivateOtherPanelCommand();
                        } else {
                            model.activatingForSelf();
                            nextCommand = commandFactory.createShowUserNamePanelCommand();
                        }
                    } else {
                        model.activatingForSelf();
                        nextCommand = commandFactory.createShowConfirmationPanelCommand();
                    }
                }
            }
            // Every branch above replaces nextCommand, so a constructor-supplied command is
            // discarded whenever an entitlement is found.
            nextCommand = commandFactory.createIsNetworkCommand(nextCommand, entitlement);
        }

        if (nextCommand != null) {
            nextCommand.execute(controller);
        }
    }
}
