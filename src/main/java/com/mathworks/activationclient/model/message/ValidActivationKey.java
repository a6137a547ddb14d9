package com.mathworks.activationclient.model.message;

/**
 * Whether the key typed for a new entitlement has the key shape.
 */
public final class ValidActivationKey extends BooleanMessage {
    public ValidActivationKey(boolean value) {
        super(value);
    }
}
