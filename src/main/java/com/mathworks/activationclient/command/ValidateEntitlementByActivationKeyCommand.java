/*
 * Stores an activation key on the model, then builds and runs a validate-entitlement command from
 * the factory, passing along an optional follow-up command.
 */
package com.mathworks.activationclient.command;

import com.mathworks.activationclient.controller.ApplicationController;

public final class ValidateEntitlementByActivationKeyCommand implements ControllerCommand {
    private String            activationKey;
    private ControllerCommand command;

    ValidateEntitlementByActivationKeyCommand(final String activationKey) {
        this.activationKey = activationKey;
    }

    ValidateEntitlementByActivationKeyCommand(final ControllerCommand command, final String activationKey) {
        this.command = command;
        this.activationKey = activationKey;
    }
    
    @Override
    public void execute(final ApplicationController controller) {
        controller.getModel().setActivationKey(this.activationKey);
        // The key is stored first so the model holds it when validation runs; with the key-only
        // constructor, command stays null and the factory receives null.
        controller.getCommandFactory().createValidateEntitlementCommand(this.command).execute(controller);
    }
}
