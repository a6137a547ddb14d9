package com.mathworks.activationclient.model.message;

/**
 * Whether the user selects an existing entitlement (true) or types a key (false).
 */
public final class SetSelectingEntitlement extends BooleanMessage {
    public SetSelectingEntitlement(boolean value) {
        super(value);
    }
}
