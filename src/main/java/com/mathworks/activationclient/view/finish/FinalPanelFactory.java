/*
 * Creates the final page, passes the controller into it at construction and the finished page back
 * to the controller through setPanel, then returns it.
 */
package com.mathworks.activationclient.view.finish;

import com.mathworks.instwiz.InstWizardIntf;

public final class FinalPanelFactory
{
    private FinalPanelFactory() {
    }

    /**
     * Factory method to create the Final panel.
     */
    public static FinalPanel createPanel(InstWizardIntf context, FinalPanelController controller)
    {
        final FinalPanelImpl panelImpl = new FinalPanelImpl(context, controller);
        controller.setPanel(panelImpl);
        return panelImpl;
    }
}
