package com.mathworks.activationclient.model.message;

/**
 * Whether the email and password can be used to log in.
 */
public final class ValidEmailAndPassword extends BooleanMessage {
    public ValidEmailAndPassword(boolean value) {
        super(value);
    }
}
