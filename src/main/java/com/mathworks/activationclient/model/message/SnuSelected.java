package com.mathworks.activationclient.model.message;

/**
 * The selected entitlement is of the named-user type.
 */
public final class SnuSelected implements ActivationMessage {
}
