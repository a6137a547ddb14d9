package com.mathworks.activationclient.model.message;

/**
 * The model activates from a licence file.
 */
public final class ActivatingFromLicenseFile implements ActivationMessage {
}
