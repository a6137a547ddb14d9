package com.mathworks.activationclient.model.message;

/**
 * Whether the model activates online (true) or offline (false).
 */
public final class ActivatingOnline extends BooleanMessage {
    public ActivatingOnline(boolean value) {
        super(value);
    }
}
