package com.mathworks.activationclient.model.message;

/**
 * Whether a licence file is named for online activation.
 */
public final class ValidDataForOnlineActivateLicenseFile extends BooleanMessage {
    public ValidDataForOnlineActivateLicenseFile(boolean value) {
        super(value);
    }
}
