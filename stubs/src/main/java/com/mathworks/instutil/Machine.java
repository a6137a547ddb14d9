/*
 * Stand-in for the outside installer-utilities library (instutil): the facts about this machine
 * that a license is tied to.
 */
package com.mathworks.instutil;

import com.mathworks.internal.mwaws.client.v5.MWAMachineAttribute;

public interface Machine {
    /**
     * The host ID a license is locked to, or "" when the machine has none.
     */
    String getLockingString();

    /**
     * The facts sent with an activation; empty when there is no host ID.
     */
    MWAMachineAttribute[] getMachineAttributes();

    String getUName();

    String getHostName();

    String getEthernetAddress();

    String getIpAddress();
}
