package com.mathworks.activationclient.view.welcome;

import com.mathworks.instwiz.InstWizardIntf;

public final class WelcomePanelFactory
{
    /**
     * This class only holds the static factory method and is never instantiated.
     */
    private WelcomePanelFactory() {
    }

    /**
     * Factory method to create the Welcome panel.
     */
    public static WelcomePanel createPanel(InstWizardIntf context, WelcomePanelController controller)
    {
        final WelcomePanelImpl panelImpl = new WelcomePanelImpl(context, controller);
        // The controller is linked to the panel before it is returned, so callers never receive an
        // unwired panel.
        controller.setPanel(panelImpl);
        // The Advanced button opens this dialog.
        panelImpl.setProxyDialog(new CommercialActivationProxyDialog(panelImpl));
        return panelImpl;
    }
}
