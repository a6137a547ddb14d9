/*
 * Controller for the activation key panel. Each key edit is remembered and sent to the model for
 * validation; the model's validity message then decides whether Next runs an entitlement
 * validation for that key or is cleared.
 */
package com.mathworks.activationclient.controller;

import com.mathworks.activationclient.command.ControllerCommandFactory;
import com.mathworks.activationclient.model.ActivationModel;
import com.mathworks.activationclient.model.message.ValidActivationKeyForA2akOffEntitlement;
import com.mathworks.activationclient.view.key.ActivationKeyPanel;
import com.mathworks.activationclient.view.key.ActivationKeyPanelController;

/**
 * Activation Key panel
 */
public class ActivationKeyPanelControllerImpl extends BasePanelController implements ActivationKeyPanelController
{
    private ActivationKeyPanel panel;
    /**
     * Latest key typed by the user, read when the validity message arrives to build the Next
     * command.
     */
    private String activationKey;

    public ActivationKeyPanelControllerImpl(
            ApplicationController controller,
            ActivationModel model,
            ControllerCommandFactory commandFactory)
    {
        super(controller, model, commandFactory);
    }

    @Override
    public final void setPanel(ActivationKeyPanel panel)
    {
        assert(null == this.panel);

        this.panel = panel;
        super.setPanel(panel);
    }

    @Override
    public String getActivationKeyMask()
    {
        return model.getActivationKeyMask();
    }

    @Override
    public void updateActivationKey(String activationKey)
    {
        // Stored before validation so the dispatch handler below builds its command from this key
        // and not a previous one.
        this.activationKey = activationKey;

        // validate activation key
        model.validateActivationKeyForA2akOffEntitlement(activationKey);
    }

    //--------------
    // EVENTS
    //--------------

    void dispatch(ValidActivationKeyForA2akOffEntitlement isValid)
    {
        // Invalid keys clear Next; a valid key binds a command that sets the key on the model and
        // then validates the entitlement.
        if ( isValid.getValue()) {
            setNextButtonCommand(commandFactory.createValidateEntitlementByActivationKeyCommand(activationKey));
        } else {
            setNextButtonCommand(null);
        }
    }

    @Override
    String getHelpPath()
    {
        return "help.key";
    }
}
