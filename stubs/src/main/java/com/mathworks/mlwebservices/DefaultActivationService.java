/*
 * Stand-in for the outside web-service client library (mlwebservices): the license server, run in
 * process, which refuses every request by design. It never returns a license, an entitlement or a
 * profile, whatever it is given.
 */
package com.mathworks.mlwebservices;

import com.mathworks.internal.mwaws.client.v5.ArrayOfMWMessage;
import com.mathworks.internal.mwaws.client.v5.MWAActivateResponse;
import com.mathworks.internal.mwaws.client.v5.MWAEntitlement;
import com.mathworks.internal.mwaws.client.v5.MWAGetPeopleResponse;
import com.mathworks.internal.mwaws.client.v5.MWAMachineAttribute;
import com.mathworks.internal.mwaws.client.v5.MWMessage;
import com.mathworks.webproxy.ProxyConfiguration;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Properties;

public class DefaultActivationService extends InProcessService implements ActivationService {
    /** The result and message code of a refused activation. */
    private static final int REFUSED = 1;

    /** None of the arguments is used: the refusal does not depend on them. */
    public DefaultActivationService(String release, String osVersion, Properties properties,
                                    ProxyConfiguration proxyConfiguration) {
    }

    public MWAActivateResponse activateAnonymous(MWAMachineAttribute[] machineAttributes, String activationKey,
                                                 String userName, String[] arches, String clientVersion) {
        MWMessage message = new MWMessage(REFUSED, reason("activate this computer"));
        return new MWAActivateResponse(REFUSED, new ArrayOfMWMessage(new MWMessage[]{message}), null);
    }

    public MWAEntitlement[] getEntitlements(String securityToken) throws RemoteException {
        throw refused("list the entitlements");
    }

    public MWAEntitlement getEntitlementByActivationKey(String securityToken, String activationKey)
            throws RemoteException {
        throw refused("look up the activation key");
    }

    public void canActivate(Account account) throws RemoteException {
        throw refused("activate");
    }

    public boolean createProfileForSelf(String email, String password, String firstName, String lastName,
                                        String activationKey) throws RemoteException {
        throw refused("create a profile");
    }

    public String createProfileForOther(String securityToken, String email, String firstName, String lastName,
                                        String activationKey) throws RemoteException {
        throw refused("create a profile");
    }

    public String activateSelf(Account account, MWAMachineAttribute[] machineAttributes) throws RemoteException {
        throw refused("activate this computer");
    }

    public String activateOther(Account activatingAccount, Account otherAccount,
                                MWAMachineAttribute[] machineAttributes) throws RemoteException {
        throw refused("activate this computer");
    }

    public Collection<String> getRequiredActivationProperties(Account account, String entitlementId,
                                                              String activationType) throws RemoteException {
        throw refused("list the required activation properties");
    }

    public MWAGetPeopleResponse getLicensedEndUsers(Account account) throws RemoteException {
        throw refused("list the licensed end users");
    }

    private static RemoteException refused(String request) {
        return new RemoteException(reason(request));
    }

    private static String reason(String request) {
        return "The license server refused the request to " + request + ".";
    }
}
