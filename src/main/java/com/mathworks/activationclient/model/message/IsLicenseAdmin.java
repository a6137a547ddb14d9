package com.mathworks.activationclient.model.message;

/**
 * Whether the account administers the selected entitlement.
 */
public final class IsLicenseAdmin extends BooleanMessage {
    public IsLicenseAdmin(boolean value) {
        super(value);
    }
}
