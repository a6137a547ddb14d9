package com.mathworks.activationclient.model.message;

/**
 * The client was started by the installed product, which must be restarted afterwards.
 */
public final class StartedFromMatlab implements ActivationMessage {
}
