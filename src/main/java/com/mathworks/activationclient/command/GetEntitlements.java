/*
 * Chooses the next panel from the entitlement state. Entitlements already held go straight to
 * selection. Otherwise they are fetched once, and an empty result leads to the activation key
 * panel.
 */
package com.mathworks.activationclient.command;

import com.mathworks.activationclient.controller.ApplicationController;
import com.mathworks.activationclient.model.ActivationModel;
import com.mathworks.instutil.services.ServiceThreadState;

class GetEntitlements implements ControllerCommand {
    public void execute(ApplicationController controller) {
        ControllerCommandFactory commandFactory = controller.getCommandFactory();
        ActivationModel model = controller.getModel();
        ControllerCommand nextCommand = null;

        if (model.hasEntitlements()) {
            nextCommand = commandFactory.createShowEntitlementSelectionPanelCommand();
        } else {
            // hasEntitlements is checked again after the fetch because a successful fetch can
            // still return nothing.
            ServiceThreadState state = model.fetchEntitlements();

            if (state == ServiceThreadState.SUCCESS) {
                if (model.hasEntitlements()) {
                    nextCommand = commandFactory.createShowEntitlementSelectionPanelCommand();
                } else {
                    nextCommand = commandFactory.createShowActivationKeyPanelCommand();
                }
            } else if (state == ServiceThreadState.FAIL) {
                nextCommand = commandFactory.createShowLoginPanelCommand();
            }
        }

        if (nextCommand != null) {
            nextCommand.execute(controller);
        }
    }
}
