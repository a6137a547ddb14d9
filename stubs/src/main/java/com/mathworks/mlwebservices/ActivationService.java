/*
 * Stand-in for the outside web-service client library (mlwebservices): the license server's
 * activation service.
 */
package com.mathworks.mlwebservices;

import com.mathworks.internal.mwaws.client.v5.MWAActivateResponse;
import com.mathworks.internal.mwaws.client.v5.MWAEntitlement;
import com.mathworks.internal.mwaws.client.v5.MWAGetPeopleResponse;
import com.mathworks.internal.mwaws.client.v5.MWAMachineAttribute;

import java.rmi.RemoteException;
import java.util.Collection;

public interface ActivationService extends Service {
    /**
     * Activates this machine without an account. The user name may be null. A non-zero result in
     * the response means the activation failed, and its messages say why.
     */
    MWAActivateResponse activateAnonymous(MWAMachineAttribute[] machineAttributes, String activationKey,
                                          String userName, String[] arches, String clientVersion)
            throws RemoteException;

    /** The entitlements of the account signed in with the token. */
    MWAEntitlement[] getEntitlements(String securityToken) throws RemoteException;

    /** The entitlement the activation key belongs to. */
    MWAEntitlement getEntitlementByActivationKey(String securityToken, String activationKey)
            throws RemoteException;

    /** Returns normally only when the account may activate. */
    void canActivate(Account account) throws RemoteException;

    /** Creates the caller's own profile and returns whether its email address is verified. */
    boolean createProfileForSelf(String email, String password, String firstName, String lastName,
                                 String activationKey) throws RemoteException;

    /**
     * Creates a profile for someone else on behalf of the administrator signed in with the token,
     * and returns the new profile's security token.
     */
    String createProfileForOther(String securityToken, String email, String firstName, String lastName,
                                 String activationKey) throws RemoteException;

    /** Activates the account's selected entitlement on this machine and returns the license text. */
    String activateSelf(Account account, MWAMachineAttribute[] machineAttributes) throws RemoteException;

    /**
     * Activates the administrator's selected entitlement for the other account on this machine and
     * returns the license text.
     */
    String activateOther(Account activatingAccount, Account otherAccount,
                         MWAMachineAttribute[] machineAttributes) throws RemoteException;

    /** The names of the properties an activation of the product needs, such as "username". */
    Collection<String> getRequiredActivationProperties(Account account, String entitlementId, String activationType)
            throws RemoteException;

    /** The people licensed under the account's selected entitlement. */
    MWAGetPeopleResponse getLicensedEndUsers(Account account) throws RemoteException;
}
