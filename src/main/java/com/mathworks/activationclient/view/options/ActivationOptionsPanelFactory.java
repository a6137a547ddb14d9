/*
 * Builds the offline options page and links page and controller both ways: the controller goes
 * into the constructor and the page goes back through setPanel.
 */
package com.mathworks.activationclient.view.options;

import com.mathworks.instwiz.InstWizardIntf;

public final class ActivationOptionsPanelFactory
{
    private ActivationOptionsPanelFactory() {
    }

    /**
     * Factory method to create the Activation Options panel.
     */
    public static ActivationOptionsPanel createPanel(InstWizardIntf context, ActivationOptionsPanelController controller)
    {
        final ActivationOptionsPanelImpl panelImpl = new ActivationOptionsPanelImpl(context, controller);
        controller.setPanel(panelImpl);
        return panelImpl;
    }
}
