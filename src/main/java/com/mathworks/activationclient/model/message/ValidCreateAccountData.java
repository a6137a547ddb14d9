package com.mathworks.activationclient.model.message;

/**
 * Whether the create-account fields are complete and valid.
 */
public final class ValidCreateAccountData extends BooleanMessage {
    public ValidCreateAccountData(boolean value) {
        super(value);
    }
}
