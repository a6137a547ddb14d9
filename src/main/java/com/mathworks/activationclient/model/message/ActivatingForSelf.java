package com.mathworks.activationclient.model.message;

/**
 * The model activates for the logged-in account.
 */
public final class ActivatingForSelf implements ActivationMessage {
}
