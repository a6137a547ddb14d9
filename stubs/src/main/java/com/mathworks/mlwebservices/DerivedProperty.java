/*
 * Stand-in for the outside web-service client library (mlwebservices): the keys of the derived
 * properties the service sends with an entitlement.
 */
package com.mathworks.mlwebservices;

public enum DerivedProperty {
    /** "true" when the entitlement is for a network license. */
    IS_NETWORK("isNetwork");

    private final String key;

    DerivedProperty(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
