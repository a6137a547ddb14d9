/*
 * Defines the model that the activation flow works against. It holds the user's account, a second
 * account for activating on behalf of someone else, the selected entitlement, the license file
 * path, the service locations and the activation type. It also exposes login, entitlement
 * fetching, profile creation, validation and activation operations. The state classes in the
 * states package read this data through its getters and report their validation results and errors
 * back through sendMessage rather than returning them.
 */
package com.mathworks.activationclient.model;

import com.mathworks.activationclient.model.message.ActivationMessage;
import com.mathworks.instutil.InstUtilResourceBundle;
import com.mathworks.instutil.Machine;
import com.mathworks.instutil.services.ProxyTester;
import com.mathworks.instutil.services.ServiceThreadState;
import com.mathworks.internal.mwaws.client.v5.MWAEntitlement;
import com.mathworks.mlwebservices.Account;
import com.mathworks.mlwebservices.MachineAttributeProvider;

public interface ActivationModel extends MachineAttributeProvider
{
    /**
     * ActivateFromLicenseFileState reads this flag to choose between the online and offline
     * license-file validity messages.
     */
    boolean isActivatingOnline();

    void setActivatingOnline(boolean activatingOnline);

    void attach(ActivationModelObserver observer);

    /**
     * The state classes send their outcomes here: ActivatingFor... notices from notifyState,
     * ValidDataFor... flags from validate, and ErrorMessage instances from license-file failures.
     */
    void sendMessage( ActivationMessage message );

    boolean activate();

    /**
     * The user's own account; ActivateOtherState still reads the selected entitlement from here
     * even though it activates against getOtherAccount.
     */
    Account getAccount();

    Account getActivatingAccount();
    
    String getMachineID();
    
    /**
     * Compared against each node-locked license entry's locking strings when activating from a
     * license file.
     */
    Machine getMachineInfo();
    
    String getRootDir();

    void setRootDir( String rootDir );

    boolean connectToServices( boolean nonBlocking );

    boolean login(String userName, String password);

    void setLoginServiceLocation(String serviceLocation);

    void setActivationServiceLocation(String serviceLocation);

    ServiceThreadState fetchEntitlements();

    boolean hasEntitlements();

    void setEmailAddress(String emailAddress);

    void setPassword(String password);

    void setFirstName(String firstName);

    void setLastName(String lastName);

    void validateEmailPassword(String emailText, String passwordText);
    
    void validateCreateAccountData(String emailAddress, String retypedEmailAddress, String password, String retypedPassword, String firstName, String lastName, String activationKey);

    boolean isLoggingIn();

    void setLoggingIn();

    String getActivationKeyMask();

    boolean getSelectingEntitlement();

    void setSelectingEntitlement(boolean value);

    MWAEntitlement getEntitlement();

    void setEntitlement(String id);

    void setActivationKey(String activationKey);

    boolean validateActivationKeyForA2akOffEntitlement(String activationKey);
    
    boolean validateActivationKeyForNewEntitlement(String activationKey);

    boolean validateMyUserName();

    /**
     * The response pairs the call's ServiceThreadState with the entitlement, so callers can check
     * the state before using the result.
     */
    WebServiceResponse<MWAEntitlement> getEntitlementByActivationKey(String activationKey);

    boolean createProfileForOther();

    boolean createProfileForSelf(String email, String password, String firstName, String lastName, String activationKey);

    void activatingForOther();

    void activatingForSelf();

    void activatingFromLicenseFile();

    void notActivating();

    void setUserNameForSelf(String userName);

    void setFirstNameForOther(String firstName);

    void setLastNameForOther(String lastName);

    void setEmailForOther(String email);

    void setUserNameForOther(String userName);

    void notifyActivateState();
    
	void setActivationTypeDc();

	void setActivationTypeSnu();

	Account getOtherAccount();

	void setDcAnonymous(boolean dcAnonymous);

	boolean isDcAnonymous();
	
	/**
	 * ActivateFromLicenseFileState treats null or an empty string as invalid and reports an error
	 * if the path names a directory.
	 */
	String getLicenseFile();

	void setLicenseFile(String licenseFile);

	boolean installLicense();
	
	/**
	 * Source of the "error.license.title", "error.license" and "license.invalid.message" strings
	 * used by the license-file state.
	 */
	InstUtilResourceBundle getResources();

	void validateEntitlementById(String entitlementId);
	
	void exception(Throwable e, boolean quit);

	void setWebServiceTrack(String trackName);

	void setWebServiceProtocol(String protocolName);

	void validateActivateState();

	String getServiceLocation();

	String getUserName();

	void setSecurityToken(String securityToken);

	void setInitialState();

	WebServiceResponse<Boolean> checkUserNameRequired(String activationType);

	void getPeople();

	ProxyTester getProxyTester();

	void setCreatingAccount();

	boolean activatingNetworkLicenseFileWithoutServerLine();

	void clearAccountForDCAnonSelection();

	boolean activationKeyPassedIntoClient();

	String getInitialActivationKey();
	
	void setInitialActivationKey(String activationKey);

	boolean isCreatingAccount();
}
