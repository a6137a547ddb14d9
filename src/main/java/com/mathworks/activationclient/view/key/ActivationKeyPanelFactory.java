package com.mathworks.activationclient.view.key;

import com.mathworks.instwiz.InstWizardIntf;

public final class ActivationKeyPanelFactory
{
    /**
     * This class only holds the static factory method and is never instantiated.
     */
    private ActivationKeyPanelFactory() {
    }

    /**
     * Factory method to create the Activation Key panel.
     */
    public static ActivationKeyPanel createPanel(InstWizardIntf context, ActivationKeyPanelController controller)
    {
        // The panel hands itself to the controller once it is built.
        return new ActivationKeyPanelImpl(context, controller);
    }
}
