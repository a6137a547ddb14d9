package com.mathworks.activationclient.model.message;

/**
 * Whether the key typed on the activation key page has the key shape.
 */
public final class ValidActivationKeyForA2akOffEntitlement extends BooleanMessage {
    public ValidActivationKeyForA2akOffEntitlement(boolean value) {
        super(value);
    }
}
