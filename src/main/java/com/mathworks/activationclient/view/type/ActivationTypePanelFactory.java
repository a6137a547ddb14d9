/*
 * Builds the activation type page and gives it to its controller before returning it.
 */
package com.mathworks.activationclient.view.type;

import com.mathworks.instwiz.InstWizardIntf;

public final class ActivationTypePanelFactory
{
    /**
     * No instances: the class offers only the static createPanel.
     */
    private ActivationTypePanelFactory() {
    }

    /**
     * Factory method to create the Activation Type panel.
     */
    public static ActivationTypePanel createPanel(InstWizardIntf context, ActivationTypePanelController controller)
    {
        final ActivationTypePanelImpl panelImpl = new ActivationTypePanelImpl(context, controller);
        controller.setPanel(panelImpl);
        return panelImpl;
    }
}
