package com.mathworks.activationclient.model.message;

/**
 * Whether an entitlement is chosen.
 */
public final class ValidEntitlement extends BooleanMessage {
    public ValidEntitlement(boolean value) {
        super(value);
    }
}
