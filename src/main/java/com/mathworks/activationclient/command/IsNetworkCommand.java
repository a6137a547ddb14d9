/*
 * Decides whether an entitlement needs license-file retrieval. When the entitlement's derived
 * properties contain the network key (matched ignoring case) with a value that parses as true, the
 * retrieval panel command replaces the given command. In every case exactly one command then runs.
 */
package com.mathworks.activationclient.command;

import com.mathworks.activationclient.controller.ApplicationController;
import com.mathworks.internal.mwaws.client.v5.ArrayOfKeyPair;
import com.mathworks.internal.mwaws.client.v5.KeyPair;
import com.mathworks.internal.mwaws.client.v5.MWAEntitlement;
import com.mathworks.mlwebservices.DerivedProperty;

final class IsNetworkCommand implements ControllerCommand {
    private ControllerCommand command;
    private final MWAEntitlement ent;
    /**
     * Shared empty array returned when the entitlement has no derived properties or no items, so
     * the loop runs zero times.
     */
    private static final KeyPair[] KEY_PAIRS = new KeyPair[0];

    IsNetworkCommand(ControllerCommand command, MWAEntitlement ent) {
        this.command = command;
        this.ent = ent;
    }

    public void execute(ApplicationController controller) {
        for (KeyPair pair : getKeyPairs()) {
            if (pair.getKey().equalsIgnoreCase(DerivedProperty.IS_NETWORK.getKey())) {
                // Boolean.valueOf gives true only for "true" ignoring case. Any other value,
                // including null, leaves the command unchanged.
                if (Boolean.valueOf(pair.getValue())) {
                    // This replaces the field itself, so a later execute also shows the retrieval
                    // panel.
                    command = controller.getCommandFactory().createShowLicenseFileRetrievalPanelCommand();
                }
            }
        }
        command.execute(controller);
    }

    private KeyPair[] getKeyPairs() {
        final ArrayOfKeyPair derivedProperties = ent.getDerivedProperties();
        if (derivedProperties != null) {
            final KeyPair[] item = derivedProperties.getItem();
            if (item != null) {
                return item;
            }
        }
        return KEY_PAIRS;
    }
}
