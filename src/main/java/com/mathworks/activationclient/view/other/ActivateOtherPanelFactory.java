/*
 * Builds the activate-other page and gives it to its controller.
 */
package com.mathworks.activationclient.view.other;

import com.mathworks.instwiz.InstWizardIntf;
import com.mathworks.instwiz.OptionPaneHandler;

public final class ActivateOtherPanelFactory
{
    private ActivateOtherPanelFactory() {
    }

    /**
     * Factory method to create the Activate Other panel.
     */
    public static ActivateOtherPanel createPanel(InstWizardIntf context, ActivateOtherPanelController controller)
    {
        // Besides the controller, the page gets a new OptionPaneHandler built on the same wizard
        // context, so each call makes its own handler.
        final ActivateOtherPanelImpl panelImpl = new ActivateOtherPanelImpl(context, controller, new OptionPaneHandler(context));
        controller.setPanel(panelImpl);
        return panelImpl;
    }
}
