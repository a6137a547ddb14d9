package com.mathworks.activationclient.model.message;

/**
 * Started with no token, key or entitlement id.
 */
public final class StartStateStandard implements ActivationMessage {
}
