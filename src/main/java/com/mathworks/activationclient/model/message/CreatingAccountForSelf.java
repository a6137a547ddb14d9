package com.mathworks.activationclient.model.message;

/**
 * Whether the user chose to create an account.
 */
public final class CreatingAccountForSelf extends BooleanMessage {
    public CreatingAccountForSelf(boolean value) {
        super(value);
    }
}
