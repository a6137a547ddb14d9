/*
 * Builds the entitlement selection page, passes it to its controller through setPanel and returns
 * it as EntitlementSelectionPanel, the interface that declares setAccount and
 * setSelectingEntitlement.
 */
package com.mathworks.activationclient.view.selection;

import com.mathworks.instwiz.InstWizardIntf;

public final class EntitlementSelectionPanelFactory
{
    private EntitlementSelectionPanelFactory() {
    }

    /**
     * Factory method to create the Entitlement Selection panel.
     */
    public static EntitlementSelectionPanel createPanel(InstWizardIntf context, EntitlementSelectionPanelController controller)
    {
        final EntitlementSelectionPanelImpl panelImpl = new EntitlementSelectionPanelImpl(context, controller);
        controller.setPanel(panelImpl);
        return panelImpl;
    }
}
