/*
 * Stand-in for the outside web-service client library (mwaws v5): the messages of one response.
 */
package com.mathworks.internal.mwaws.client.v5;

public class ArrayOfMWMessage {
    private final MWMessage[] message;

    public ArrayOfMWMessage(MWMessage[] message) {
        this.message = message;
    }

    public MWMessage[] getMessage() {
        return message;
    }
}
