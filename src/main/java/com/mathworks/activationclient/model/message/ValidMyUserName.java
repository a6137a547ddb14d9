package com.mathworks.activationclient.model.message;

/**
 * Whether the user's own user name is filled in.
 */
public final class ValidMyUserName extends BooleanMessage {
    public ValidMyUserName(boolean value) {
        super(value);
    }
}
