/*
 * Records the chosen entitlement id on the model, then runs a new validate-entitlement command
 * from the factory with no follow-up command, so validation works on that selection.
 */
package com.mathworks.activationclient.command;

import com.mathworks.activationclient.controller.ApplicationController;

public final class ValidateEntitlementByEntitlementIdCommand implements ControllerCommand {
    private String entitlementId;

    ValidateEntitlementByEntitlementIdCommand(final String entitlementId) {
        this.entitlementId = entitlementId;
    }
    
    @Override
    public void execute(final ApplicationController controller) {
        controller.getModel().setEntitlement(this.entitlementId);
        controller.getCommandFactory().createValidateEntitlementCommand().execute(controller);
    }
}
