/*
 * Stand-in for the outside web-service client library (mlwebservices): the details of one user
 * account and the entitlements it holds.
 */
package com.mathworks.mlwebservices;

import com.mathworks.internal.mwaws.client.v5.MWAEntitlement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Account {
    private final List<MWAEntitlement> entitlements = new ArrayList<>();
    private MWAEntitlement selectedEntitlement;
    private String emailAddress;
    private String password;
    private String securityToken;
    private String firstName;
    private String lastName;
    private String userName;
    private String activationKey;
    private boolean verified;

    /**
     * True when the account's entitlement with this id already carries its activation key, so the
     * user need not type one.
     */
    public boolean a2ak(String entitlementId) {
        MWAEntitlement entitlement = findEntitlement(entitlementId);
        return entitlement != null && entitlement.getActivationKey() != null
                && !entitlement.getActivationKey().isEmpty();
    }

    /** True when the account administers its entitlement with this id. */
    public boolean isAdmin(String entitlementId) {
        MWAEntitlement entitlement = findEntitlement(entitlementId);
        return entitlement != null && entitlement.isAdmin();
    }

    public void addEntitlement(MWAEntitlement entitlement) {
        entitlements.add(entitlement);
    }

    /** Removes the held entitlements; the selection is kept. */
    public void clearEntitlements() {
        entitlements.clear();
    }

    /** The held entitlements, in the order they were added; read-only. */
    public List<MWAEntitlement> getEntitlements() {
        return Collections.unmodifiableList(entitlements);
    }

    public MWAEntitlement getSelectedEntitlement() {
        return selectedEntitlement;
    }

    public void setSelectedEntitlement(MWAEntitlement entitlement) {
        selectedEntitlement = entitlement;
    }

    /**
     * Selects the held entitlement with this id. Null or "" clears the selection, and an id the
     * account does not hold selects a new entitlement with only that id.
     */
    public void setSelectedEntitlement(String entitlementId) {
        if (entitlementId == null || entitlementId.isEmpty()) {
            selectedEntitlement = null;
            return;
        }
        MWAEntitlement entitlement = findEntitlement(entitlementId);
        if (entitlement == null) {
            entitlement = new MWAEntitlement();
            entitlement.setId(entitlementId);
        }
        selectedEntitlement = entitlement;
    }

    public boolean isVerified() {
        return verified;
    }

    /** Null, as from a refused request, counts as not verified. */
    public void setVerified(Boolean verified) {
        this.verified = Boolean.TRUE.equals(verified);
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getActivationKey() {
        return activationKey;
    }

    public void setActivationKey(String activationKey) {
        this.activationKey = activationKey;
    }

    /** The held entitlement with this id, else the selected one if it has the id, else null. */
    private MWAEntitlement findEntitlement(String entitlementId) {
        if (entitlementId == null) {
            return null;
        }
        for (MWAEntitlement entitlement : entitlements) {
            if (entitlementId.equals(entitlement.getId())) {
                return entitlement;
            }
        }
        if (selectedEntitlement != null && entitlementId.equals(selectedEntitlement.getId())) {
            return selectedEntitlement;
        }
        return null;
    }
}
