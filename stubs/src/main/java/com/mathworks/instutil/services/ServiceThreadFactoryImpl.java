/*
 * Stand-in for the outside installer-utilities library (instutil): makes the thread for each
 * web-service call the client makes.
 */
package com.mathworks.instutil.services;

import com.mathworks.instutil.MachineInfo;
import com.mathworks.internal.mwaws.client.v5.MWAActivateResponse;
import com.mathworks.internal.mwaws.client.v5.MWAMachineAttribute;
import com.mathworks.internal.mwaws.client.v5.MWMessage;
import com.mathworks.mlwebservices.Account;
import com.mathworks.mlwebservices.ActivationService;
import com.mathworks.mlwebservices.LoginService;
import com.mathworks.mlwebservices.Service;

import java.rmi.RemoteException;
import java.util.StringJoiner;

/**
 * Each thread makes one call and runs on the thread that starts it. The result named on each
 * method is what getResult returns after a successful call.
 */
public class ServiceThreadFactoryImpl {
    /**
     * Binds every service in turn; no result. The status message is not shown, and the call
     * blocks whatever nonBlocking says, since it runs on the calling thread.
     */
    public ServiceThread createBindingThread(ServiceThreadView view, Service[] services, String statusMessage,
                                             boolean nonBlocking) {
        return new ServiceThread(view, () -> {
            for (Service service : services) {
                service.bind();
            }
            return null;
        });
    }

    /** Result: the security token String. */
    public ServiceThread createLoginThread(ServiceThreadView view, LoginService service, String email,
                                           String password) {
        return new ServiceThread(view, () -> service.login(email, password));
    }

    /** Result: the account's MWAEntitlement[]. */
    public ServiceThread createEntitlementListRetrievalThread(ServiceThreadView view, ActivationService service,
                                                              String securityToken) {
        return new ServiceThread(view, () -> service.getEntitlements(securityToken));
    }

    /** Result: the key's MWAEntitlement. */
    public ServiceThread createEntitlementByActivationKeyThread(ServiceThreadView view, ActivationService service,
                                                                String securityToken, String activationKey) {
        return new ServiceThread(view, () -> service.getEntitlementByActivationKey(securityToken, activationKey));
    }

    /** Result: a Boolean, true when the new profile's email address is verified. */
    public ServiceThread createCreateProfileForSelfThread(ServiceThreadView view, ActivationService service,
                                                          String email, String password, String firstName,
                                                          String lastName, String activationKey) {
        return new ServiceThread(view,
                () -> service.createProfileForSelf(email, password, firstName, lastName, activationKey));
    }

    /** Result: the new profile's security token String. */
    public ServiceThread createCreateProfileForOtherThread(ServiceThreadView view, ActivationService service,
                                                           String securityToken, String email, String firstName,
                                                           String lastName, String activationKey) {
        return new ServiceThread(view,
                () -> service.createProfileForOther(securityToken, email, firstName, lastName, activationKey));
    }

    /** Result: the license text String. */
    public ServiceThread createActivateOtherThread(ServiceThreadView view, ActivationService service,
                                                   Account activatingAccount, Account otherAccount,
                                                   MWAMachineAttribute[] machineAttributes) {
        return new ServiceThread(view,
                () -> service.activateOther(activatingAccount, otherAccount, machineAttributes));
    }

    /** Result: the license text String. */
    public ServiceThread createActivateSelfThread(ServiceThreadView view, ActivationService service,
                                                  Account account, MWAMachineAttribute[] machineAttributes) {
        return new ServiceThread(view, () -> service.activateSelf(account, machineAttributes));
    }

    /**
     * Result: the license text String. The account's activation key and user name are sent for
     * this machine's architecture; the wizard sends no client version.
     */
    public ServiceThread createActivateAnonymousThread(ServiceThreadView view, ActivationService service,
                                                       Account account, MWAMachineAttribute[] machineAttributes) {
        return new ServiceThread(view, () -> licenseText(service.activateAnonymous(machineAttributes,
                account.getActivationKey(), account.getUserName(), new String[]{MachineInfo.getArch()}, null)));
    }

    /** No result: the status alone says whether the account may activate. */
    public ServiceThread createCanActivateThread(ServiceThreadView view, ActivationService service,
                                                 Account account) {
        return new ServiceThread(view, () -> {
            service.canActivate(account);
            return null;
        });
    }

    /** Result: the Collection of required property names. */
    public ServiceThread createGetRequiredPropertiesThread(ServiceThreadView view, ActivationService service,
                                                           Account account, String entitlementId,
                                                           String activationType) {
        return new ServiceThread(view,
                () -> service.getRequiredActivationProperties(account, entitlementId, activationType));
    }

    /** Result: the MWAGetPeopleResponse. */
    public ServiceThread createGetLicensedEndUserThread(ServiceThreadView view, ActivationService service,
                                                        Account account) {
        return new ServiceThread(view, () -> service.getLicensedEndUsers(account));
    }

    /** The response's license text, or a RemoteException with its messages when it failed. */
    private static String licenseText(MWAActivateResponse response) throws RemoteException {
        if (response.getResult() == 0) {
            return response.getLicenseFileString();
        }
        StringJoiner reasons = new StringJoiner("\n");
        if (response.getMessages() != null && response.getMessages().getMessage() != null) {
            for (MWMessage message : response.getMessages().getMessage()) {
                reasons.add(message.getDescription());
            }
        }
        if (reasons.length() == 0) {
            reasons.add("The activation failed with result " + response.getResult() + ".");
        }
        throw new RemoteException(reasons.toString());
    }
}
