package com.mathworks.activationclient.model.message;

/**
 * The model activates anonymously for a designated computer.
 */
public final class ActivatingAnon implements ActivationMessage {
}
