/*
 * Stand-in for the outside web-service client library (mlwebservices): a source of the facts about
 * this machine that go with an activation request.
 */
package com.mathworks.mlwebservices;

import com.mathworks.internal.mwaws.client.v5.MWAMachineAttribute;

public interface MachineAttributeProvider {
    MWAMachineAttribute[] getMachineAttributes();
}
