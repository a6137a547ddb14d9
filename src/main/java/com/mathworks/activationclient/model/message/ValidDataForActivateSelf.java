package com.mathworks.activationclient.model.message;

/**
 * Whether the data for activating the logged-in account is complete.
 */
public final class ValidDataForActivateSelf extends BooleanMessage {
    public ValidDataForActivateSelf(boolean value) {
        super(value);
    }
}
