package com.mathworks.activationclient.model.message;

/**
 * Whether a designated computer is activated anonymously.
 */
public final class DcAnonymous extends BooleanMessage {
    public DcAnonymous(boolean value) {
        super(value);
    }
}
