package com.mathworks.activationclient.model.message;

/**
 * The selected entitlement is of the designated-computer type.
 */
public final class DcSelected implements ActivationMessage {
}
