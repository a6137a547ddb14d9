/*
 * Declares the web service operations behind activation: connecting, login, entitlement lookups,
 * profile creation, and the three activation calls. The Activate*State classes return the String
 * results of those activation calls unchanged from their activate methods. Long-running calls
 * report a ServiceThreadState, and lookups that also yield data wrap both in a WebServiceResponse.
 */
package com.mathworks.activationclient.model;

import com.mathworks.activationclient.controller.ApplicationView;
import com.mathworks.instutil.services.ServiceThreadState;
import com.mathworks.internal.mwaws.client.v5.MWAEntitlement;
import com.mathworks.internal.mwaws.client.v5.MWAGetPeopleResponse;

public interface WebServiceCaller
{
    ServiceThreadState connectNow(boolean nonBlocking);

    void disconnect();

    ServiceThreadState login(String userName, String password);

    ServiceThreadState getEntitlements();

    WebServiceResponse<MWAEntitlement> getEntitlementByActivationKey(String enteredActivationKey);

    ServiceThreadState createProfileForSelf(String email, String password, String firstName, String lastName, String activationKey);

    ServiceThreadState createProfileForOther(String securityToken, String email, String firstName, String lastName, String activationKey);

    String activateOther();

    String activateSelf();

    String activateAnonymous();

    WebServiceResponse<Boolean> getRequiredActivationProperties(String entitlementId, String activationType);

    MWAGetPeopleResponse getPeople();

    void setLoginServiceLocation(String serviceLocation);

    void setActivationServiceLocation(String serviceLocation);

    void setWebServiceTrack(String trackname);

    void setWebServiceProtocol(String protocol);

    String getLoginServiceLocation();

    /**
     * setView and setModel wire in the collaborators; ActivateStateFactoryImpl receives a caller
     * through its own setter and passes it to the anonymous, other and self states.
     */
    void setView(ApplicationView applicationView);

    void setModel(ActivationModel model);
}
