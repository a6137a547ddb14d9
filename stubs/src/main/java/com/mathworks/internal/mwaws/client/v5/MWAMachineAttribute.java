/*
 * Stand-in for the outside web-service client library (mwaws v5): one named fact about this
 * machine, sent with an activation request.
 */
package com.mathworks.internal.mwaws.client.v5;

public class MWAMachineAttribute {
    private final String name;
    private final String value;

    public MWAMachineAttribute(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
