/*
 * Builds the next steps page and passes it to NextStepsPanelController.setPanel, so the controller
 * is given the interface whose methods set the page text and icon.
 */
package com.mathworks.activationclient.view.steps;

import com.mathworks.instwiz.InstWizardIntf;

public final class NextStepsPanelFactory
{
    private NextStepsPanelFactory() {
    }

    /**
     * Factory method to create the Next Steps panel.
     */
    public static NextStepsPanel createPanel(InstWizardIntf context, NextStepsPanelController controller)
    {
        final NextStepsPanelImpl panelImpl = new NextStepsPanelImpl(context, controller);
        controller.setPanel(panelImpl);
        return panelImpl;
    }
}
