package com.mathworks.activationclient.model.message;

/**
 * Whether the data for activating another person is complete.
 */
public final class ValidDataForActivateOther extends BooleanMessage {
    public ValidDataForActivateOther(boolean value) {
        super(value);
    }
}
