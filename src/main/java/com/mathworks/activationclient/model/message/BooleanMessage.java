package com.mathworks.activationclient.model.message;

/**
 * Base of the messages that carry one yes/no value.
 */
public abstract class BooleanMessage implements ActivationMessage {
    private final boolean value;

    BooleanMessage(boolean value) {
        this.value = value;
    }

    public final boolean getValue() {
        return value;
    }
}
