/*
 * Stand-in for the outside web-service client library (mwaws v5): a list of key pairs as the
 * service sends it.
 */
package com.mathworks.internal.mwaws.client.v5;

public class ArrayOfKeyPair {
    private final KeyPair[] item;

    public ArrayOfKeyPair(KeyPair[] item) {
        this.item = item;
    }

    /** The pairs; may be null when the service sent none. */
    public KeyPair[] getItem() {
        return item;
    }
}
