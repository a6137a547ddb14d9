/*
 * Builds the confirmation page and links it to its controller in both directions before any caller
 * receives it.
 */
package com.mathworks.activationclient.view.confirm;

import com.mathworks.instwiz.InstWizardIntf;

public final class ConfirmationPanelFactory
{
    /**
     * Private, so the class is used only through its static factory method.
     */
    private ConfirmationPanelFactory() {
    }

    /**
     * Factory method to create the Confirmation panel.
     */
    public static ConfirmationPanel createPanel(InstWizardIntf context, ConfirmationPanelController controller)
    {
        final ConfirmationPanelImpl panelImpl = new ConfirmationPanelImpl(context, controller);
        controller.setPanel(panelImpl);
        return panelImpl;
    }
}
