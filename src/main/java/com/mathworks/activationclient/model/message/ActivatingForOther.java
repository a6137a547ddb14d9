package com.mathworks.activationclient.model.message;

/**
 * The model activates for another person.
 */
public final class ActivatingForOther implements ActivationMessage {
}
