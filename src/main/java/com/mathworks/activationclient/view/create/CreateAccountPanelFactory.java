/*
 * Builds the create-account page and returns it typed only as its page interface.
 */
package com.mathworks.activationclient.view.create;

import com.mathworks.instwiz.InstWizardIntf;

public final class CreateAccountPanelFactory
{
    private CreateAccountPanelFactory() {
    }

    /**
     * Factory method to create the Create Account panel.
     */
    public static CreateAccountPanel createPanel(InstWizardIntf context, CreateAccountPanelController controller)
    {
        final CreateAccountPanelImpl panelImpl = new CreateAccountPanelImpl(context, controller);
        // Runs before the return, so the controller has already been given the page when the
        // caller gets it.
        controller.setPanel(panelImpl);
        return panelImpl;
    }
}
