package com.mathworks.activationclient.model.message;

/**
 * Started with a security token only.
 */
public final class StartStateToken implements ActivationMessage {
}
