/*
 * Stand-in for the outside web-service client library (mwaws v5): one key and value, such as a
 * derived property of an entitlement.
 */
package com.mathworks.internal.mwaws.client.v5;

public class KeyPair {
    private final String key;
    private final String value;

    public KeyPair(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
