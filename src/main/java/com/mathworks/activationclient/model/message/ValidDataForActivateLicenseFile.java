package com.mathworks.activationclient.model.message;

/**
 * Whether a licence file is named for offline activation.
 */
public final class ValidDataForActivateLicenseFile extends BooleanMessage {
    public ValidDataForActivateLicenseFile(boolean value) {
        super(value);
    }
}
