/*
 * Runs each web-service operation of the activation client the same way: it asks the view's
 * service-thread factory for a thread, runs it with startAndWait, and reads back the thread's
 * status or result. All calls share the two service objects, activation and login. Endpoint,
 * track, protocol and bind timeout are pushed to those services through setters. Login and profile
 * calls write tokens and credentials into the model's Account, and later calls read them back, so
 * a successful login must come before the entitlement calls that send the stored security token.
 * setModel and setView must be called before any method that starts a service thread, because each
 * of those methods dereferences the view and most also use the model.
 */
package com.mathworks.activationclient;

import com.mathworks.activationclient.controller.ApplicationView;
import com.mathworks.activationclient.model.ActivationModel;
import com.mathworks.activationclient.model.WebServiceCaller;
import com.mathworks.activationclient.model.WebServiceResponse;
import com.mathworks.activationclient.model.WebServiceResponseImpl;
import com.mathworks.activationclient.model.message.DcSelected;
import com.mathworks.activationclient.model.message.SnuSelected;
import com.mathworks.instutil.InstUtilResourceBundle;
import com.mathworks.instutil.services.ServiceThread;
import com.mathworks.instutil.services.ServiceThreadState;
import com.mathworks.internal.mwaws.client.v5.MWAEntitlement;
import com.mathworks.internal.mwaws.client.v5.MWAGetPeopleResponse;
import com.mathworks.internal.mwaws.client.v5.MWAMachineAttribute;
import com.mathworks.mlwebservices.Account;
import com.mathworks.mlwebservices.ActivationService;
import com.mathworks.mlwebservices.LoginService;
import com.mathworks.mlwebservices.Service;

import javax.swing.JOptionPane;
import java.util.Collection;

class DefaultWebServiceCaller implements WebServiceCaller {
    /**
     * Both services are bound together in connectNow and always get the same timeout, track and
     * protocol.
     */
    private ActivationService activationService;
    private LoginService loginService;

    /**
     * Set after construction through setModel and setView; null until then.
     */
    private ActivationModel model;
    private ApplicationView view;

    /**
     * Creates a DefaultWebServiceCaller using the given web services.
     */
    DefaultWebServiceCaller(ActivationService activationService, LoginService loginService) {
        this.activationService = activationService;
        this.loginService = loginService;
    }

    /**
     * Skips binding when both services already report connected. Otherwise it gives both services
     * the view's timeout, binds them together in one thread and returns that thread's final state.
     * nonBlocking is passed to the thread factory unchanged.
     */
    public ServiceThreadState connectNow(boolean nonBlocking) {
        ServiceThreadState state;

        //If both services are connected, we're good. Just return success.
        if (activationService.isConnected() && loginService.isConnected()) {
            state = ServiceThreadState.SUCCESS;
        } else {
            int timeout = view.getServiceTimeout();
            // The timeout is applied before the binding thread is created, so the bind it performs
            // uses the new value.
            activationService.setBindTimeout(timeout);
            loginService.setBindTimeout(timeout);

            Service[] services = new Service[]{activationService, loginService};
            ServiceThread t = view.getServiceThreadFactory().createBindingThread(view, services, null, nonBlocking);
            t.startAndWait();
            state = t.getStatus();
        }

        return state;
    }

    public void disconnect() {
        // Both services are disconnected together, matching the way connectNow binds them as a
        // pair.
        activationService.disconnect();
        loginService.disconnect();
    }

    public void setLoginServiceLocation(String url) {
        loginService.setEndpointURL(url);
    }

    /**
     * Logs in to the server. If valid credentials for the given username/password already exist in the Account,
     * there is no need to perform a login and collect a security token, so perform no further server actions.
     * If these credentials don't exist in the Account, perform the login/token retrieval action then return.
     *
     * @return the state of the login.
     */
    public ServiceThreadState login(String username, String password) {
        Account account = model.getAccount();

        String accountUsername = account.getEmailAddress();
        String accountPassword = account.getPassword();

        String token = null;
        ServiceThreadState state;

        /*To avoid multiple unnecessary web service calls, check to see if the username/password already exist in the
        * Account. If they do, we're probably repeating the same ActivationAction without having to try to get our
        * security token again. However, if the username/password don't match the stored username/password, then we
        * have user data that hasn't been committed into our Account yet. Use this username/password to log in and
        * commit the data to the Account if successful.*/
        if (account.getSecurityToken() != null &&
                                               username.equalsIgnoreCase(accountUsername) &&
                                               password.equals(accountPassword)) {
            token = account.getSecurityToken();
            state = ServiceThreadState.SUCCESS;
        } else {
            //Wipe out any current entitlements that may have been gathered.
            account.clearEntitlements();
            ServiceThread t = view.getServiceThreadFactory().createLoginThread(view, loginService, username, password);
            t.startAndWait();
            state = t.getStatus();
            //Only a successful login yields a token.
            if (state == ServiceThreadState.SUCCESS) {
                token = (String) t.getResult();
            }
        }

        // Credentials are saved only when a non-empty token is at hand. On the reuse path this
        // rewrites the same token and replaces the stored email with the username as typed, so its
        // case can change.
        if (token != null && !"".equalsIgnoreCase(token)) {
            account.setSecurityToken(token);
            account.setEmailAddress(username);
            account.setPassword(password);
        }

        return state;
    }

    /**
     * Fetches entitlements with the Account's stored token and appends each one to the Account.
     * The list is not cleared here; login clears it when it performs a fresh login. A null array
     * on success adds nothing, and the returned state is the thread's status either way.
     */
    public ServiceThreadState getEntitlements() {
        Account account = model.getAccount();

        String securityToken = account.getSecurityToken();
        ServiceThread t = view.getServiceThreadFactory().createEntitlementListRetrievalThread(view, activationService, securityToken);
        t.startAndWait();
        ServiceThreadState state = t.getStatus();

        if (state == ServiceThreadState.SUCCESS) {
            MWAEntitlement[] entitlements = (MWAEntitlement[]) t.getResult();

            if (entitlements != null) {
                for (MWAEntitlement e : entitlements) {
                    account.addEntitlement(e);
                }
            }
        }

        return state;
    }

    /**
     * Runs the can-activate check first. If that check does not give SUCCESS, the key is never
     * looked up and the response carries that state with a null result.
     */
    public WebServiceResponse<MWAEntitlement> getEntitlementByActivationKey(String key) {
        MWAEntitlement e;
        Account account = model.getAccount();
        ServiceThreadState state = canActivate();

        if (state == ServiceThreadState.SUCCESS) {
            String securityToken = account.getSecurityToken();
            ServiceThread t = view.getServiceThreadFactory().createEntitlementByActivationKeyThread(view, activationService, securityToken, key);
            t.startAndWait();
            // The result is read without checking the thread's status. A null entitlement skips
            // every Account update below.
            e = (MWAEntitlement) t.getResult();

            MWAEntitlement selectedEnt = account.getSelectedEntitlement();

            if (e != null) {
                String currentId = e.getId();
                // The found entitlement is accepted when the Account has no selected entitlement,
                // the selected one has no id, or its id equals the found one's id ignoring case.
                // Otherwise the key error panel is shown and the Account is left unchanged.
                if (selectedEnt == null || selectedEnt.getId() == null ||
                    currentId.equalsIgnoreCase(selectedEnt.getId())) {

                    account.setSelectedEntitlement(e);

                    String typeId = e.getActivationTypeId();

                    // The activation type id decides which message goes to the model. Any id other
                    // than these two sends no message.
                    if (typeId.equalsIgnoreCase("186")) {
                        model.sendMessage(new SnuSelected());
                    } else if (typeId.equalsIgnoreCase("187")) {
                        model.sendMessage(new DcSelected());
                    }

                    // The key is set on the returned entitlement object itself, after selection
                    // and after the message is sent.
                    e.setActivationKey(key);
                } else {
                    InstUtilResourceBundle r = view.getResources();
                    String msg = r.getString("keyerror.msg");
                    String title = r.getString("keyerror.title");
                    view.showPanel(msg, title, JOptionPane.ERROR_MESSAGE, JOptionPane.DEFAULT_OPTION);
                }
            }

            // Even when the key error panel was shown, the response carries the lookup thread's
            // own status and result.
            return new WebServiceResponseImpl<MWAEntitlement>(t.getStatus(), t.getResult());
        } else {
            return new WebServiceResponseImpl<MWAEntitlement>(state, null);
        }
    }

    public ServiceThreadState createProfileForSelf(String email, String password, String firstName, String lastName,
                                                   String activationKey) {
        // The Account is updated whatever the thread's status.
        ServiceThread t = view.getServiceThreadFactory().createCreateProfileForSelfThread(view, activationService, email, password, firstName, lastName, activationKey);
        t.startAndWait();

        Account account = model.getAccount();
        // Clearing the token makes the next login call go to the server instead of taking the
        // reuse path with the old token.
        account.setSecurityToken(null);
        account.setEmailAddress(email);
        account.setPassword(password);

        account.setFirstName(firstName);
        account.setLastName(lastName);
        account.setActivationKey(activationKey);
        // The thread's result is stored as the verified flag, which CreateProfileForSelf reads to
        // choose between logging in and email verification.
        account.setVerified((Boolean) t.getResult());

        return t.getStatus();
    }

    /**
     * The other person's profile is stored in the model's other Account only when a non-empty
     * token comes back; no password is stored there. The returned value is the thread's status
     * regardless.
     */
    public ServiceThreadState createProfileForOther(String securityToken, String email, String firstName, String lastName,
                                                    String activationKey) {
        ServiceThread t = view.getServiceThreadFactory().createCreateProfileForOtherThread(view, activationService, securityToken, email, firstName, lastName, activationKey);
        t.startAndWait();

        String otherSecurityToken = (String) t.getResult();

        if (otherSecurityToken != null && !"".equalsIgnoreCase(otherSecurityToken)) {
            Account otherAccount = model.getOtherAccount();
            otherAccount.setSecurityToken(otherSecurityToken);
            otherAccount.setEmailAddress(email);
            otherAccount.setFirstName(firstName);
            otherAccount.setLastName(lastName);
            otherAccount.setActivationKey(activationKey);
        }

        return t.getStatus();
    }

    /**
     * Passes model.getAccount() as the activating account together with the other Account and the
     * machine attributes, and returns the thread's result as a String.
     */
    public String activateOther() {
        Account activatingAccount = model.getAccount();
        Account otherAccount = model.getOtherAccount();
        MWAMachineAttribute[] machineAttributes = model.getMachineAttributes();
        ServiceThread t = view.getServiceThreadFactory().createActivateOtherThread(view, activationService, activatingAccount, otherAccount, machineAttributes);
        t.startAndWait();
        return (String) t.getResult();
    }

    public String activateSelf() {
        // Unlike activateOther, this uses getActivatingAccount rather than getAccount.
        Account activatingAccount = model.getActivatingAccount();
        MWAMachineAttribute[] machineAttributes = model.getMachineAttributes();
        ServiceThread t = view.getServiceThreadFactory().createActivateSelfThread(view, activationService, activatingAccount, machineAttributes);
        t.startAndWait();
        return (String) t.getResult();
    }

    public String activateAnonymous() {
        Account activatingAccount = model.getActivatingAccount();
        MWAMachineAttribute[] machineAttributes = model.getMachineAttributes();
        ServiceThread t = view.getServiceThreadFactory().createActivateAnonymousThread(view, activationService, activatingAccount, machineAttributes);
        t.startAndWait();
        return (String) t.getResult();
    }

    /**
     * Only the thread's status is used. getEntitlementByActivationKey continues only when it is
     * SUCCESS.
     */
    private ServiceThreadState canActivate() {
        Account account = model.getAccount();

        ServiceThread t = view.getServiceThreadFactory().createCanActivateThread(view, activationService, account);
        t.startAndWait();
        return t.getStatus();
    }

    /**
     * Reduces the list of required properties to one flag, which is true only when the list
     * contains "username" exactly (case-sensitive). For example, ["username","x"] gives true and a
     * null list gives false. The status comes from the thread.
     */
    public WebServiceResponse<Boolean> getRequiredActivationProperties(String entitlementId, String activationType) {
        Account account = model.getAccount();
        ServiceThread t = view.getServiceThreadFactory().createGetRequiredPropertiesThread(view, activationService, account, entitlementId, activationType);
        t.startAndWait();
        Collection<String> props = (Collection<String>) t.getResult();
        boolean userNameRequired = props != null && props.contains("username");
        return new WebServiceResponseImpl<Boolean>(t.getStatus(), userNameRequired);
    }

    /**
     * Returns the thread's result cast to the response type, without checking the status.
     */
    public MWAGetPeopleResponse getPeople() {
        Account account = model.getAccount();
        ServiceThread t = view.getServiceThreadFactory().createGetLicensedEndUserThread(view, activationService, account);
        t.startAndWait();
        return (MWAGetPeopleResponse) t.getResult();
    }

    public void setActivationServiceLocation(String url) {
        activationService.setEndpointURL(url);
    }

    /**
     * The same track and protocol values are always applied to both services so they stay in step.
     */
    public void setWebServiceTrack(String web) {
        activationService.setTrack(web);
        loginService.setTrack(web);
    }

    public void setWebServiceProtocol(String protocol) {
        activationService.setProtocol(protocol);
        loginService.setProtocol(protocol);
    }

    public String getLoginServiceLocation() {
        return loginService.getEndpointURL();
    }

    public void setModel(ActivationModel model) {
        this.model = model;
    }

    public void setView(ApplicationView v) {
        view = v;
    }
}
