/*
 * Stand-in for the outside web-service client library (mwaws v5): one entitlement (a license an
 * account may activate), as the service describes it.
 */
package com.mathworks.internal.mwaws.client.v5;

public class MWAEntitlement {
    private String id;
    private String licenseNumber;
    private String activationType;
    private String activationTypeId;
    private String entitlementTypeId;
    private String licenseOption;
    private String expirationDate;
    private String activationKey;
    private boolean mutable;
    private boolean admin;
    private ArrayOfKeyPair derivedProperties;

    public MWAEntitlement() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLicenseNumber() {
        return licenseNumber;
    }

    public void setLicenseNumber(String licenseNumber) {
        this.licenseNumber = licenseNumber;
    }

    /** The activation type's display name. */
    public String getActivationType() {
        return activationType;
    }

    public void setActivationType(String activationType) {
        this.activationType = activationType;
    }

    public String getActivationTypeId() {
        return activationTypeId;
    }

    public void setActivationTypeId(String activationTypeId) {
        this.activationTypeId = activationTypeId;
    }

    public String getEntitlementTypeId() {
        return entitlementTypeId;
    }

    public void setEntitlementTypeId(String entitlementTypeId) {
        this.entitlementTypeId = entitlementTypeId;
    }

    public String getLicenseOption() {
        return licenseOption;
    }

    public void setLicenseOption(String licenseOption) {
        this.licenseOption = licenseOption;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public String getActivationKey() {
        return activationKey;
    }

    public void setActivationKey(String activationKey) {
        this.activationKey = activationKey;
    }

    /** True when the activation type may still be chosen. */
    public boolean getMutable() {
        return mutable;
    }

    public void setMutable(boolean mutable) {
        this.mutable = mutable;
    }

    /** True when the account holding this entitlement administers it. */
    public boolean isAdmin() {
        return admin;
    }

    public void setAdmin(boolean admin) {
        this.admin = admin;
    }

    /** Extra facts worked out by the service, such as whether the license is a network one. */
    public ArrayOfKeyPair getDerivedProperties() {
        return derivedProperties;
    }

    public void setDerivedProperties(ArrayOfKeyPair derivedProperties) {
        this.derivedProperties = derivedProperties;
    }
}
