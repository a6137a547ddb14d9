/*
 * Builds the user name page with the controller and a fresh OptionPaneHandler on the wizard
 * context, then passes the page to UserNamePanelController.setPanel.
 */
package com.mathworks.activationclient.view.username;

import com.mathworks.instwiz.InstWizardIntf;
import com.mathworks.instwiz.OptionPaneHandler;

public final class UserNamePanelFactory
{
    private UserNamePanelFactory() {
    }

    /**
     * Factory method to create the User Name panel.
     */
    public static UserNamePanel createPanel(InstWizardIntf context, UserNamePanelController controller)
    {
        final UserNamePanelImpl panelImpl = new UserNamePanelImpl(context, controller, new OptionPaneHandler(context));
        controller.setPanel(panelImpl);
        return panelImpl;
    }
}
