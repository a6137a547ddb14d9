package com.mathworks.activationclient.model.message;

/**
 * The account's entitlements were fetched again.
 */
public final class UpdatedEntitlements implements ActivationMessage {
}
