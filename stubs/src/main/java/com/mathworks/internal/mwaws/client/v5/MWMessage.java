/*
 * Stand-in for the outside web-service client library (mwaws v5): one coded message the service
 * returns with a response, such as the reason for a refusal.
 */
package com.mathworks.internal.mwaws.client.v5;

public class MWMessage {
    private final int code;
    private final String description;

    public MWMessage(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
