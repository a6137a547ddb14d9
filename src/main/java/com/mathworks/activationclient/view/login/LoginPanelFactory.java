/*
 * Builds the login page and registers it with its controller through setPanel.
 */
package com.mathworks.activationclient.view.login;

import com.mathworks.instwiz.InstWizardIntf;

public final class LoginPanelFactory
{
    private LoginPanelFactory() {
    }

    /**
     * Factory method to create the Login panel.
     */
    public static LoginPanel createPanel(InstWizardIntf context, LoginPanelController controller)
    {
        final LoginPanelImpl panelImpl = new LoginPanelImpl(context, controller);
        controller.setPanel(panelImpl);
        // Returned as LoginPanel, so callers reach only the methods that interface and
        // PanelInterface declare.
        return panelImpl;
    }
}
