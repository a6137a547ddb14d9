package com.mathworks.activationclient.view.emailverification;

import com.mathworks.instwiz.InstWizardIntf;

public final class EmailVerificationPanelFactory
{
    /**
     * This class only holds the static factory method and is never instantiated.
     */
    private EmailVerificationPanelFactory() {
    }

    /**
     * Factory method to create the Email Verification panel.
     *
     * @param context The installer context.
     *
     * @return A new Email Verification Panel
     */
    public static EmailVerificationPanel createPanel(InstWizardIntf context,
                                                     EmailVerificationPanelController controller)
    {
        final EmailVerificationPanelImpl panelImpl = new EmailVerificationPanelImpl(context, controller);
        // The controller is linked to the panel before it is returned, so callers never receive an
        // unwired panel.
        controller.setPanel(panelImpl);
        return panelImpl;
    }
}
