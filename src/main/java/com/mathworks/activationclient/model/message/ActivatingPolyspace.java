package com.mathworks.activationclient.model.message;

/**
 * The client runs as the second product variant.
 */
public final class ActivatingPolyspace implements ActivationMessage {
}
