package com.mathworks.activationclient.model.message;

/**
 * Whether the activation needs a user name.
 */
public final class UserNameRequired extends BooleanMessage {
    public UserNameRequired(boolean value) {
        super(value);
    }
}
