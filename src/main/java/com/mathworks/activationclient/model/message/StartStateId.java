package com.mathworks.activationclient.model.message;

/**
 * Started with an entitlement id and no token.
 */
public final class StartStateId implements ActivationMessage {
}
