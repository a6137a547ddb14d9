/*
 * Stand-in for the outside web-service client library (mwaws v5): the answer to an activation
 * request.
 */
package com.mathworks.internal.mwaws.client.v5;

public class MWAActivateResponse {
    private final int result;
    private final ArrayOfMWMessage messages;
    private final String licenseFileString;

    public MWAActivateResponse(int result, ArrayOfMWMessage messages, String licenseFileString) {
        this.result = result;
        this.messages = messages;
        this.licenseFileString = licenseFileString;
    }

    /** Zero when the activation succeeded; any other value means it failed. */
    public int getResult() {
        return result;
    }

    /** The messages explaining the result; may be null. */
    public ArrayOfMWMessage getMessages() {
        return messages;
    }

    /** The license file text; only a successful activation carries one. */
    public String getLicenseFileString() {
        return licenseFileString;
    }
}
