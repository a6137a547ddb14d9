package com.mathworks.activationclient.model.message;

/**
 * Started with an activation key and no token.
 */
public final class StartStateKey implements ActivationMessage {
}
