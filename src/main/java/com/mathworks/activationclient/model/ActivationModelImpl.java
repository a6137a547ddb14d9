/*
 * Holds the state of a license activation wizard and routes its inputs to web service calls,
 * license-file handling and observer messages. Setters store values on the self account, on the
 * account for another person, or on the current activate state, and most then broadcast an
 * ActivationMessage to every attached observer so views can update. The current ActivateState is
 * picked by activatingOnline from an online state (self, other, anonymous or license file) and an
 * offline state (no-op or license file). activate() asks that state for a license string, and
 * installLicense() must follow a successful activate() because it uses the LicenseUtility that
 * activate() builds. Native machine and file helpers are created lazily from rootDir, so
 * setRootDir must be called before anything that loads them.
 */
package com.mathworks.activationclient.model;

import com.mathworks.activationclient.model.message.ActivatingOnline;
import com.mathworks.activationclient.model.message.ActivationMessage;
import com.mathworks.activationclient.model.message.CreatingAccountForSelf;
import com.mathworks.activationclient.model.message.DcAnonymous;
import com.mathworks.activationclient.model.message.DcSelected;
import com.mathworks.activationclient.model.message.FeaturesActivated;
import com.mathworks.activationclient.model.message.IsLicenseAdmin;
import com.mathworks.activationclient.model.message.LeuData;
import com.mathworks.activationclient.model.message.SetSelectingEntitlement;
import com.mathworks.activationclient.model.message.SnuSelected;
import com.mathworks.activationclient.model.message.StartStateId;
import com.mathworks.activationclient.model.message.StartStateKey;
import com.mathworks.activationclient.model.message.StartStateStandard;
import com.mathworks.activationclient.model.message.StartStateToken;
import com.mathworks.activationclient.model.message.StartStateTokenId;
import com.mathworks.activationclient.model.message.StartStateTokenKey;
import com.mathworks.activationclient.model.message.UpdatedEntitlements;
import com.mathworks.activationclient.model.message.UserNameRequired;
import com.mathworks.activationclient.model.message.ValidActivationKey;
import com.mathworks.activationclient.model.message.ValidActivationKeyForA2akOffEntitlement;
import com.mathworks.activationclient.model.message.ValidCreateAccountData;
import com.mathworks.activationclient.model.message.ValidEmailAndPassword;
import com.mathworks.activationclient.model.message.ValidEntitlement;
import com.mathworks.activationclient.model.message.ValidMyUserName;
import com.mathworks.activationclient.model.states.ActivateState;
import com.mathworks.activationclient.model.states.ActivateStateFactory;
import com.mathworks.instutil.FileIO;
import com.mathworks.instutil.FilePermissions;
import com.mathworks.instutil.FilePermissionsUtil;
import com.mathworks.instutil.IO;
import com.mathworks.instutil.InstUtilResourceBundle;
import com.mathworks.instutil.JNIException;
import com.mathworks.instutil.Machine;
import com.mathworks.instutil.MachineInfo;
import com.mathworks.instutil.licensefiles.LicenseFileParser;
import com.mathworks.instutil.licensefiles.LicenseFileParserImpl;
import com.mathworks.instutil.licensefiles.LicenseFileWriter;
import com.mathworks.instutil.licensefiles.LicenseLocationFactory;
import com.mathworks.instutil.licensefiles.LicenseUtility;
import com.mathworks.instutil.services.ProxyTester;
import com.mathworks.instutil.services.ServiceThreadState;
import com.mathworks.instwiz.EmailValidator;
import com.mathworks.instwiz.InstWizardIntf;
import com.mathworks.internal.mwaws.client.v5.MWAEntitledPerson;
import com.mathworks.internal.mwaws.client.v5.MWAEntitlement;
import com.mathworks.internal.mwaws.client.v5.MWAGetPeopleResponse;
import com.mathworks.internal.mwaws.client.v5.MWAMachineAttribute;
import com.mathworks.mlwebservices.Account;
import com.mathworks.mlwebservices.AccountFactory;
import com.mathworks.mlwebservices.AccountFactoryImpl;
import com.mathworks.mlwebservices.ActivationKeyScrubber;
import com.mathworks.mlwebservices.ActivationKeyScrubberImpl;

import javax.swing.JOptionPane;
import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Also passed as the LicenseFileWriter to the LicenseUtility built in activate().
 */
public final class ActivationModelImpl implements ActivationModel, LicenseFileWriter {
    /**
     * With a minimum of 1, any non-empty password passes the length check, so "" fails and "x"
     * passes.
     */
    private static final int REQUIRED_PASSWORD_LENGTH = 1;
    private static final boolean DEFAULT_ACTIVATE_ONLINE = true;
    private static final boolean DEFAULT_LOGGING_IN = true;
    private static final boolean DEFAULT_SELECTING_ENTITLEMENT = true;
    /**
     * Filled once by the static block at the end of the class; setEntitlement reads it to choose
     * the message for a selected entitlement's activation type id.
     */
    private static final Map<String, ActivationMessage> ACTIVATION_TYPE_MAP;
    private final LicenseLocationFactory licLocFactory;
    /**
     * A LinkedHashSet keeps observers in attach order and ignores a second attach of the same
     * observer, so each message reaches each observer once, in a fixed order.
     */
    private final Set<ActivationModelObserver> observers = new LinkedHashSet<>();
    private final AccountFactory accountFactory;
    /**
     * Not final because clearAccountForDCAnonSelection replaces it with a fresh account.
     */
    private Account account;
    /**
     * Details of the person being activated for; its user name starts as "" rather than whatever
     * the factory gives, and it is passed to LicenseUtility in activate().
     */
    private final Account accountForOther;
    private boolean activatingOnline;
    private final WebServiceCaller webServiceCaller;
    private String rootDir;
    private final InstWizardIntf view;
    private boolean loggingIn;
    private boolean selectingEntitlement;
    private boolean activatingWithLicenseFile;
    private String offlineLicenseFile;
    private String onlineLicenseFile;
    private final ActivateStateFactory activateStateFactory;
    /**
     * Both states are kept at once and getActivateState picks one by activatingOnline, so
     * switching modes and back returns to the same state object.
     */
    private ActivateState onlineActivateState;
    private ActivateState offlineActivateState;
    /**
     * Holds the scrubbed key from setActivationKey; setInitialState also reads it to choose the
     * start message.
     */
    private String activationKey;
    private String entitlementId;
    private boolean dcAnonymous;
    private Machine info;
    private FilePermissionsUtil filePermUtil;
    private LicenseUtility licenseUtility;
    /**
     * Set by activate() and read by the network checks; it is null until activate() has run.
     */
    private String licenseString;
    /**
     * Set by setInitialState; true only when a key was present at start, which
     * clearAccountForDCAnonSelection uses to restore it.
     */
    private boolean activationKeyPassedIn;
    /**
     * The account key for which getPeople last processed a response; a repeat call with the same
     * key, ignoring case, leaves everything as it was.
     */
    private String fPreviousActivationKey;
    private IO io;
    private ActivationKeyScrubber activationKeyScrubber;
    private String initialActivationKey;

    /**
     * Same wiring as the full constructor, with a default ActivationKeyScrubberImpl.
     */
    public ActivationModelImpl(final InstWizardIntf view,
                               final WebServiceCaller webServiceCaller,
                               final ActivateStateFactory activateStateFactory,
                               final AccountFactory accountFactory,
                               final LicenseLocationFactory licLocFactory) {
        this(view, webServiceCaller, activateStateFactory, accountFactory, licLocFactory, new ActivationKeyScrubberImpl());
    }

    /**
     * The caller and state factory get a back reference to this model, and the factory also gets
     * the caller, before any state is created, so states built by the factory can reach both. The
     * online state starts as self activation and the offline one as no-op.
     */
    public ActivationModelImpl(final InstWizardIntf view,
                               final WebServiceCaller webServiceCaller,
                               final ActivateStateFactory activateStateFactory,
                               final AccountFactory accountFactory,
                               final LicenseLocationFactory licLocFactory,
                               ActivationKeyScrubber activationKeyScrubber) {
        this.view = view;
        this.licLocFactory = licLocFactory;
        loggingIn = DEFAULT_LOGGING_IN;
        selectingEntitlement = DEFAULT_SELECTING_ENTITLEMENT;
        this.accountFactory = accountFactory;
        account = accountFactory.createAccount();
        accountForOther = accountFactory.createAccount();
        accountForOther.setUserName("");
        activatingOnline = DEFAULT_ACTIVATE_ONLINE;
        this.webServiceCaller = webServiceCaller;
        this.webServiceCaller.setModel(this);
        this.activateStateFactory = activateStateFactory;
        this.activateStateFactory.setActivationModel(this);
        this.activateStateFactory.setWebServiceCaller(webServiceCaller);
        onlineActivateState = this.activateStateFactory.createActivateSelfState();
        offlineActivateState = this.activateStateFactory.createActivateNoOpState();
        this.activationKeyScrubber = activationKeyScrubber;
    }

    public boolean isActivatingOnline() {
        return activatingOnline;
    }

    /**
     * The flag changes first, so notifyActivateState then resolves to the state for the new mode,
     * and observers see that state's notification and validation.
     */
    public void setActivatingOnline(final boolean activatingOnline) {
        this.activatingOnline = activatingOnline;
        sendMessage(new ActivatingOnline(activatingOnline));
        notifyActivateState();
    }

    public void attach(final ActivationModelObserver observer) {
        observers.add(observer);
    }

    /**
     * Delivery is synchronous and in attach order; a message sent here has been handled by every
     * observer when this returns.
     */
    public void sendMessage(final ActivationMessage message) {
        for (ActivationModelObserver observer : observers) {
            observer.sendMessage(message);
        }
    }

    /**
     * The current mode's state produces the license text. Null or empty means failure:
     * licenseString is still overwritten, but licenseUtility is not rebuilt. With no selected
     * entitlement, "0" is used as the entitlement id, so a license for an entitlement with id
     * "123" gets "123" while one without any gets "0".
     */
    public boolean activate() {
        licenseString = getActivateState().activate();
        if (licenseString == null || "".equals(licenseString)) {
            return false;
        }
        final MWAEntitlement selectedEntitlement = account.getSelectedEntitlement();
        final String entitlementIdForLicense;
        if (selectedEntitlement == null) {
            entitlementIdForLicense = "0";
        } else {
            entitlementIdForLicense = selectedEntitlement.getId();
        }
        licenseUtility = new LicenseUtility(this, licenseString, entitlementIdForLicense, accountForOther);
        return true;
    }

    /**
     * Needs licenseUtility from a successful activate(). The same parser is used for installing
     * and for reading feature names, and FeaturesActivated is sent only when the install succeeds.
     */
    public boolean installLicense() {
        final LicenseFileParserImpl parser = new LicenseFileParserImpl();
        final boolean installLicense = licenseUtility.installLicense(parser);
        if (installLicense) {
            final List featureNames = licenseUtility.getFeatureNames(parser);
            sendMessage(new FeaturesActivated(featureNames));
        }
        return installLicense;
    }

    public Account getAccount() {
        return account;
    }

    /**
     * Always reads from the online state, even when the offline mode is active.
     */
    public Account getActivatingAccount() {
        return onlineActivateState.getAccount();
    }

    /**
     * Each machine getter calls loadNativeLib first, so the native helpers exist before use.
     */
    public String getMachineID() {
        loadNativeLib();
        return info.getLockingString();
    }

    public MWAMachineAttribute[] getMachineAttributes() {
        loadNativeLib();
        return info.getMachineAttributes();
    }

    public Machine getMachineInfo() {
        loadNativeLib();
        return info;
    }

    /**
     * An instance set here before the first load is kept, because loadNativeLib only creates
     * helpers that are still null.
     */
    public void setMachineInfo(final Machine machineInfo) {
        this.info = machineInfo;
    }

    public IO getIO() {
        loadNativeLib();
        return io;
    }

    /**
     * Creates each helper only when missing. FileIO takes filePermUtil, so the permissions helper
     * must be built before it. A JNIException is reported to the view with quit set to true;
     * helpers made before the failure stay, and the rest remain null.
     */
    private void loadNativeLib() {
        final String libDirPath = getLibDirPath();

        try {
            if (info == null) {
                info = new MachineInfo(libDirPath);
            }
            if (filePermUtil == null) {
                filePermUtil = new FilePermissionsUtil(libDirPath);
            }
            if (io == null) {
                io = new FileIO(libDirPath, filePermUtil);
            }
        } catch (JNIException e) {
            view.exception(e, true);
        }
    }

    public FilePermissions getFilePermissionsUtility() {
        loadNativeLib();
        return filePermUtil;
    }

    public void setFilePermissionsUtility(final FilePermissionsUtil filePermissionsUtility) {
        this.filePermUtil = filePermissionsUtility;
    }

    /**
     * Judges the licenseString left by the last activate() call.
     */
    public boolean isNetworkBased() {
        final LicenseFileParserImpl parser = new LicenseFileParserImpl();
        return isNetworkBased(licenseString, parser);
    }

    /**
     * A license counts as network based when it has a counted increment line or a server line;
     * either alone is enough.
     */
    static boolean isNetworkBased(final String license, final LicenseFileParser parser) {
        return parser.hasCountedIncrementLine(license) ||
                parser.containsServerLine(license);
    }

    public boolean isNetworkClient(final LicenseFileParser parser) {
        return isNetworkClient(licenseString, parser);
    }

    /**
     * Only a server line makes a license a network client, so a counted increment line alone is
     * network based but not a client.
     */
    static boolean isNetworkClient(final String license, final LicenseFileParser parser) {
        return parser.containsServerLine(license);
    }

    public boolean isNetworkServer(final LicenseFileParser parser) {
        return isNetworkServer(licenseString, parser);
    }

    static boolean isNetworkServer(final String license, final LicenseFileParser parser) {
        return false;
    }

    /**
     * Unlike the observer overload, this shows an error dialog with a single default option
     * through the view.
     */
    public void sendMessage(final String title, final String message) {
        view.showPanel(message, title, JOptionPane.ERROR_MESSAGE, JOptionPane.DEFAULT_OPTION);
    }

    /**
     * Adds a separator only when missing, so "/opt/app" and "/opt/app/" both give "/opt/app/bin/"
     * followed by the architecture name from MachineInfo.getArch.
     */
    public String getLibDirPath() {
        String rootPath = rootDir;

        if (!rootPath.endsWith(File.separator)) {
            rootPath = rootPath.concat(File.separator);
        }
        final String arch = MachineInfo.getArch();
        return rootPath + "bin" + File.separator + arch;
    }

    public String getRootDir() {
        return rootDir;
    }

    public void setRootDir(final String rootDir) {
        this.rootDir = rootDir;
    }

    /**
     * Only FAIL or CANCELLED count as not connected; any other state the caller returns yields
     * true.
     */
    public boolean connectToServices(final boolean nonBlocking) {
        boolean connected = true;
        final ServiceThreadState state = webServiceCaller.connectNow(nonBlocking);
        if ((state == ServiceThreadState.FAIL) || (state == ServiceThreadState.CANCELLED)) {
            connected = false;
        }
        return connected;
    }

    /**
     * Only SUCCESS counts as a working login; every other state returns false.
     */
    public boolean login(final String userName, final String password) {
        final ServiceThreadState loginWorked = webServiceCaller.login(userName, password);
        return loginWorked == ServiceThreadState.SUCCESS;
    }

    public void setLoginServiceLocation(final String index) {
        webServiceCaller.setLoginServiceLocation(index);
    }

    public void setActivationServiceLocation(final String index) {
        webServiceCaller.setActivationServiceLocation(index);
    }

    /**
     * UpdatedEntitlements is sent whatever the state, even on failure, so observers refresh either
     * way and the caller must check the returned state.
     */
    public ServiceThreadState fetchEntitlements() {
        final ServiceThreadState state = webServiceCaller.getEntitlements();
        sendMessage(new UpdatedEntitlements());
        return state;
    }

    public boolean hasEntitlements() {
        return !account.getEntitlements().isEmpty();
    }

    public void setEmailAddress(final String emailAddress) {
        account.setEmailAddress(emailAddress);
    }

    public void setPassword(final String password) {
        account.setPassword(password);
    }

    public void setFirstName(final String firstName) {
        account.setFirstName(firstName);
    }

    public void setLastName(final String lastName) {
        account.setLastName(lastName);
    }

    /**
     * Checks the email and password stored on the self account and always sends a
     * ValidEmailAndPassword message, true or false.
     */
    private void validateEmailPassword() {
        boolean valid = false;
        final String password = account.getPassword();
        if ((null != password) && (password.length() >= REQUIRED_PASSWORD_LENGTH)) {
            if (EmailValidator.validate(account.getEmailAddress())) {
                valid = true;
            }
        }
        sendMessage(new ValidEmailAndPassword(valid));
    }

    /**
     * Same rule as the stored-value check, but on the given values; a null email gives false
     * without calling the validator.
     */
    public void validateEmailPassword(final String emailAddress, final String password) {
        boolean valid = false;
        if ((null != password) && (password.length() >= REQUIRED_PASSWORD_LENGTH)) {
            if ((emailAddress != null) && EmailValidator.validate(emailAddress)) {
                valid = true;
            }
        }
        sendMessage(new ValidEmailAndPassword(valid));
    }

    /**
     * The conditions short-circuit, so checking stops at the first one that fails. The retyped
     * email and both passwords only need to be non-empty here, and the key must pass the same rule
     * as validateActivationKey.
     */
    public void validateCreateAccountData(final String emailAddress,
                                          final String retypedEmailAddress,
                                          final String password,
                                          final String retypedPassword,
                                          final String firstName,
                                          final String lastName,
                                          final String activationKey) {
        boolean valid = false;
        if ((emailAddress != null) && EmailValidator.validate(emailAddress) &&
                (firstName != null) && (firstName.length() > 0) &&
                (lastName != null) && (lastName.length() > 0) &&
                validateActivationKey(activationKey) &&
                retypedEmailAddress.length() > 0 &&
                password.length() > 0 &&
                retypedPassword.length() > 0) {
            valid = true;
        }
        sendMessage(new ValidCreateAccountData(valid));
    }

    public boolean isLoggingIn() {
        return loggingIn;
    }

    /**
     * All three flags are set so isCreatingAccount returns false, then the stored email and
     * password are checked again so the view gets a fresh validity message.
     */
    public void setLoggingIn() {
        loggingIn = true;
        selectingEntitlement = true;
        activatingWithLicenseFile = false;
        validateEmailPassword();
    }

    /**
     * Clearing all three flags is what makes isCreatingAccount return true.
     */
    public void setCreatingAccount() {
        loggingIn = false;
        selectingEntitlement = false;
        activatingWithLicenseFile = false;
        sendMessage(new CreatingAccountForSelf(true));
    }

    /**
     * True for a license with a counted increment line but no server line, judged on the
     * licenseString from the last activate().
     */
    public boolean activatingNetworkLicenseFileWithoutServerLine() {
        final LicenseFileParser parser = new LicenseFileParserImpl();
        return !parser.containsServerLine(licenseString) && parser.hasCountedIncrementLine(licenseString);
    }

    public String getActivationKeyMask() {
        return AccountFactoryImpl.getActivationKeyMask();
    }

    public boolean getSelectingEntitlement() {
        return selectingEntitlement;
    }

    /**
     * Turning selection on re-checks the last stored entitlementId. Turning it off clears the
     * selected entitlement with "" and runs the private key check, which sends no message and
     * whose result is dropped.
     */
    public void setSelectingEntitlement(final boolean selectingEntitlement) {
        this.selectingEntitlement = selectingEntitlement;
        sendMessage(new SetSelectingEntitlement(selectingEntitlement));
        if (this.selectingEntitlement) {
            validateEntitlementById(entitlementId);
        } else {
            account.setSelectedEntitlement("");
            validateActivationKey(activationKey);
        }
    }

    public MWAEntitlement getEntitlement() {
        return account.getSelectedEntitlement();
    }

    /**
     * IsLicenseAdmin is sent before the id is stored. When the selected entitlement has an
     * activation type id found in ACTIVATION_TYPE_MAP, the matching message follows: an id of
     * "278" sends DcSelected, and an id not in the map sends nothing more.
     */
    public void setEntitlement(final String entitlementId) {
        account.setSelectedEntitlement(entitlementId);
        sendMessage(new IsLicenseAdmin(account.isAdmin(entitlementId)));
        this.entitlementId = entitlementId;
        if (null != this.entitlementId) {
            final MWAEntitlement selectedEntitlement = account.getSelectedEntitlement();
            if (selectedEntitlement != null) {
                final String activationTypeId = selectedEntitlement.getActivationTypeId();
                if (activationTypeId != null) {
                    final ActivationMessage message = ACTIVATION_TYPE_MAP.get(activationTypeId);
                    if (null != message) {
                        sendMessage(message);
                    }
                }
            }
        }
    }

    /**
     * The key is scrubbed once and the same formatted value is stored on the account and in the
     * field.
     */
    public void setActivationKey(final String rawActivationKey) {
        final String formattedActivationKey = getFormattedActivationKey(rawActivationKey);

        account.setActivationKey(formattedActivationKey);
        activationKey = formattedActivationKey;
    }

    /**
     * Only a non-null, non-empty id is stored; an invalid one leaves the previous entitlementId in
     * place while still sending ValidEntitlement(false).
     */
    public void validateEntitlementById(final String entitlementId) {
        boolean valid = false;
        if (entitlementId != null && !"".equalsIgnoreCase(entitlementId)) {
            valid = true;
            this.entitlementId = entitlementId;
        }
        sendMessage(new ValidEntitlement(valid));
    }

    /**
     * Same key rule as validateActivationKeyForNewEntitlement; only the message type sent differs.
     */
    public boolean validateActivationKeyForA2akOffEntitlement(final String formattedActivationKey) {
        final boolean valid = validateActivationKey(formattedActivationKey);
        sendMessage(new ValidActivationKeyForA2akOffEntitlement(valid));
        return valid;
    }

    public boolean validateActivationKeyForNewEntitlement(final String formattedActivationKey) {
        final boolean valid = validateActivationKey(formattedActivationKey);
        sendMessage(new ValidActivationKey(valid));
        return valid;
    }

    /**
     * Pure check with no message, shared by the public validators, setSelectingEntitlement and
     * validateCreateAccountData.
     */
    private static boolean validateActivationKey(final String formattedActivationKey) {
        return AccountFactoryImpl.validateActivationKey(formattedActivationKey);
    }

    /**
     * A null or empty user name on the self account is invalid; the result is both sent and
     * returned.
     */
    public boolean validateMyUserName() {
        boolean valid = false;
        final String userName = account.getUserName();
        if (userName != null && !"".equalsIgnoreCase(userName)) {
            valid = true;
        }
        sendMessage(new ValidMyUserName(valid));
        return valid;
    }

    /**
     * Only a successful lookup re-notifies the current activate state; on any other state the
     * response is returned untouched.
     */
    public WebServiceResponse<MWAEntitlement> getEntitlementByActivationKey(final String activationKey) {
        final WebServiceResponse<MWAEntitlement> response = webServiceCaller.getEntitlementByActivationKey(activationKey);
        if (response.getState() == ServiceThreadState.SUCCESS) {
            notifyActivateState();
        }
        return response;
    }

    /**
     * The people lookup runs on every call, but its result is used only when the account key
     * differs from the last processed one; the first call always processes. Exactly one person
     * whose email differs from the account's fills LeuData and switches to activating for another.
     * One matching person, zero, or several (for example a count of 2) blank LeuData and switch to
     * self.
     */
    public void getPeople() {
        final MWAGetPeopleResponse response = webServiceCaller.getPeople();
        if (fPreviousActivationKey == null || !fPreviousActivationKey.equalsIgnoreCase(account.getActivationKey())) {
            fPreviousActivationKey = account.getActivationKey();

            final int totalCount = response.getTotalCount();
            if (totalCount == 1) {
                final MWAEntitledPerson person = response.getPeople().getPeople()[0];
                if (account.getEmailAddress().equalsIgnoreCase(person.getEmailAddress())) {
                    clearLeuData();
                } else {
                    sendMessage(new LeuData(person.getFirstName(), person.getLastName(), person.getEmailAddress()));
                    activatingForOther();
                }
            } else if (totalCount == 0 || totalCount > 1) {
                clearLeuData();
            }
        }
    }

    /**
     * Blank strings clear the other person's fields in the view before the online state returns to
     * self activation.
     */
    private void clearLeuData() {
        sendMessage(new LeuData("", "", ""));
        activatingForSelf();
    }

    /**
     * The security token and activation key come from the self account, while the name and email
     * come from the other account.
     */
    public boolean createProfileForOther() {
        final String securityToken = account.getSecurityToken();
        final String emailAddress = accountForOther.getEmailAddress();
        final String firstName = accountForOther.getFirstName();
        final String lastName = accountForOther.getLastName();
        final String activationKey = account.getActivationKey();

        return webServiceCaller.createProfileForOther(securityToken, emailAddress, firstName, lastName, activationKey) == ServiceThreadState.SUCCESS;
    }

    public boolean createProfileForSelf(final String email, final String password, final String firstName, final String lastName, final String activationKey) {
        return webServiceCaller.createProfileForSelf(email, password, firstName, lastName, activationKey) == ServiceThreadState.SUCCESS;
    }

    /**
     * A new state object is made on each call, then notified and validated.
     */
    public void activatingForOther() {
        onlineActivateState = activateStateFactory.createActivateOtherState();
        notifyActivateState();
    }

    public void activatingForSelf() {
        onlineActivateState = activateStateFactory.createActivateSelfState();
        notifyActivateState();
    }

    /**
     * The license-file state replaces whichever state the current mode uses. The flags are set so
     * isCreatingAccount returns false, because activatingWithLicenseFile is now true.
     */
    public void activatingFromLicenseFile() {
        if (activatingOnline) {
            onlineActivateState = activateStateFactory.createActivateFromLicenseFileState();
        } else {
            offlineActivateState = activateStateFactory.createActivateFromLicenseFileState();
        }
        activatingWithLicenseFile = true;
        loggingIn = false;
        selectingEntitlement = false;
        notifyActivateState();
    }

    /**
     * Resets only the offline state; the online state is left as it was.
     */
    public void notActivating() {
        offlineActivateState = activateStateFactory.createActivateNoOpState();
        notifyActivateState();
    }

    private ActivateState getActivateState() {
        if (activatingOnline) {
            return onlineActivateState;
        } else {
            return offlineActivateState;
        }
    }

    /**
     * The state notifies observers before it validates, so views see the state before its
     * validity.
     */
    public void notifyActivateState() {
        final ActivateState state = getActivateState();
        state.notifyState();
        state.validate();
    }

    /**
     * These setters validate the online state directly, even when the offline mode is active.
     */
    public void setUserNameForSelf(final String userName) {
        account.setUserName(userName);
        onlineActivateState.validate();
    }

    public void setFirstNameForOther(final String firstName) {
        accountForOther.setFirstName(firstName);
        onlineActivateState.validate();
    }

    public void setLastNameForOther(final String lastName) {
        accountForOther.setLastName(lastName);
        onlineActivateState.validate();
    }

    public void setEmailForOther(final String emailAddress) {
        accountForOther.setEmailAddress(emailAddress);
        onlineActivateState.validate();
    }

    public void setUserNameForOther(final String userName) {
        accountForOther.setUserName(userName);
        onlineActivateState.validate();
    }

    /**
     * Sets the selected entitlement's type id to one that ACTIVATION_TYPE_MAP pairs with
     * DcSelected, sets the label from the "dc" resource, and sends DcSelected directly rather than
     * through setEntitlement.
     */
    public void setActivationTypeDc() {
        final MWAEntitlement selectedEntitlement = account.getSelectedEntitlement();
        selectedEntitlement.setActivationTypeId("187");
        selectedEntitlement.setActivationType(view.getResources().getString("dc"));
        sendMessage(new DcSelected());
    }

    /**
     * Like setActivationTypeDc, but with an id the map pairs with SnuSelected and the "snu"
     * resource label.
     */
    public void setActivationTypeSnu() {
        final MWAEntitlement selectedEntitlement = account.getSelectedEntitlement();
        selectedEntitlement.setActivationTypeId("186");
        selectedEntitlement.setActivationType(view.getResources().getString("snu"));
        sendMessage(new SnuSelected());
    }

    /**
     * Uses the selected entitlement's id; UserNameRequired carries the response result and is sent
     * whatever the response state.
     */
    public WebServiceResponse<Boolean> checkUserNameRequired(final String activationType) {
        final String entitlementId = account.getSelectedEntitlement().getId();
        final WebServiceResponse<Boolean> response = webServiceCaller.getRequiredActivationProperties(entitlementId, activationType);
        sendMessage(new UserNameRequired(response.getResult()));
        return response;
    }

    public Account getOtherAccount() {
        return accountForOther;
    }

    /**
     * True installs a new anonymous online state and notifies it; false goes back to self
     * activation through activatingForSelf, which also notifies.
     */
    public void setDcAnonymous(final boolean dcAnonymous) {
        this.dcAnonymous = dcAnonymous;
        sendMessage(new DcAnonymous(dcAnonymous));
        if (dcAnonymous) {
            onlineActivateState = activateStateFactory.createActivateAnonState();
            notifyActivateState();
        } else {
            activatingForSelf();
        }
    }

    public boolean isDcAnonymous() {
        return dcAnonymous;
    }

    /**
     * The file goes to the field for the current mode and only that mode's state is validated;
     * getLicenseFile reads back per mode, so changing modes between the two calls returns the
     * other mode's file.
     */
    public void setLicenseFile(final String licenseFile) {
        if (activatingOnline) {
            setOnlineLicenseFileAndState(licenseFile);
        } else {
            setOfflineLicenseFileAndState(licenseFile);
        }
    }

    private void setOfflineLicenseFileAndState(final String licenseFile) {
        this.offlineLicenseFile = licenseFile;
        offlineActivateState.validate();
    }

    private void setOnlineLicenseFileAndState(final String licenseFile) {
        this.onlineLicenseFile = licenseFile;
        onlineActivateState.validate();
    }

    public String getLicenseFile() {
        if (activatingOnline) {
            return onlineLicenseFile;
        } else {
            return offlineLicenseFile;
        }
    }

    public InstUtilResourceBundle getResources() {
        return view.getResources();
    }

    public void exception(final Throwable throwable, final boolean quit) {
        view.exception(throwable, quit);
    }

    public void setWebServiceTrack(final String trackOption) {
        webServiceCaller.setWebServiceTrack(trackOption);
    }

    public void setWebServiceProtocol(final String protocol) {
        webServiceCaller.setWebServiceProtocol(protocol);
    }

    public void validateActivateState() {
        getActivateState().validate();
    }

    public String getServiceLocation() {
        return webServiceCaller.getLoginServiceLocation();
    }

    public String getUserName() {
        return info.getUName();
    }

    public void setSecurityToken(final String securityToken) {
        getAccount().setSecurityToken(securityToken);
    }

    /**
     * Calls setInitialEntitlement first, then picks the start message from which of key, token and
     * id are set. Nothing set gives Standard; only a token gives Token; a key without a token
     * gives Key; a key and a token give TokenKey; an id with a token but no key gives TokenId; an
     * id alone gives Id. activationKeyPassedIn is true only in the two key cases.
     */
    public void setInitialState() {
        setInitialEntitlement();
        final String securityToken = account.getSecurityToken();
        final ActivationMessage message;

        if ((activationKey == null) && (securityToken == null) && (entitlementId == null)) {
            message = new StartStateStandard();
            activationKeyPassedIn = false;
        } else if ((activationKey == null) && (entitlementId == null)) {
            message = new StartStateToken();
            activationKeyPassedIn = false;
        } else if ((securityToken == null) && (activationKey != null)) {
            message = new StartStateKey();
            activationKeyPassedIn = true;
        } else if ((securityToken != null) && (activationKey != null)) {
            message = new StartStateTokenKey();
            activationKeyPassedIn = true;
        } else if (securityToken != null) {
            message = new StartStateTokenId();
            activationKeyPassedIn = false;
        } else {
            message = new StartStateId();
            activationKeyPassedIn = false;
        }
        sendMessage(message);
    }

    /**
     * Builds a selected entitlement only when an id or key is known, filling in whichever is
     * present; the key is run through the scrubber again before it is stored on the account and
     * the entitlement.
     */
    private void setInitialEntitlement() {
        final Account selfAccount = getAccount();
        if (entitlementId != null || activationKey != null) {
            final MWAEntitlement entitlement = new MWAEntitlement();
            if (entitlementId != null) {
                entitlement.setId(entitlementId);
            }
            if (activationKey != null) {
                final String formattedActivationKey = getFormattedActivationKey(activationKey);
                selfAccount.setActivationKey(formattedActivationKey);
                entitlement.setActivationKey(formattedActivationKey);
            }
            selfAccount.setSelectedEntitlement(entitlement);
        }
    }

    /**
     * Each call returns a new tester; isSuccess stays false until run() finishes, and the
     * reconnect is requested in non-blocking mode.
     */
    public ProxyTester getProxyTester() {
        return new ProxyTester() {
            private boolean success;

            public boolean isSuccess() {
                return success;
            }

            @Override
            public void run() {
                // The connection is dropped first, so the test binds both services again from
                // scratch.
                webServiceCaller.disconnect();
                success = connectToServices(true);
            }
        };
    }

    public LicenseLocationFactory getLicenseLocationFactory() {
        return licLocFactory;
    }

    /**
     * Goes through getMachineInfo, so the native helpers are loaded first.
     */
    public String getUName() {
        return getMachineInfo().getUName();
    }

    public String getHostName() {
        return getMachineInfo().getHostName();
    }

    /**
     * Gives "" when no machine info could be made, such as after a JNIException during loading.
     */
    public String getEthernetAddress() {
        return getMachineInfo() == null ? "" : getMachineInfo().getEthernetAddress();
    }

    public String getIpAddress() {
        return getMachineInfo() == null ? "" : getMachineInfo().getIpAddress();
    }

    /**
     * A fresh account drops the login, token, entitlements and names of the old one; the key is
     * restored only when it was present at start, and the online state returns to self activation.
     */
    public void clearAccountForDCAnonSelection() {
        account = accountFactory.createAccount();
        if (activationKeyPassedIn) {
            account.setActivationKey(getFormattedActivationKey(activationKey));
        }
        activatingForSelf();
    }

    public boolean activationKeyPassedIntoClient() {
        return activationKeyPassedIn;
    }

    public String getInitialActivationKey() {
        return initialActivationKey;
    }

    /**
     * Formats once to keep the initial key, then setActivationKey formats that value again before
     * storing it.
     */
    public void setInitialActivationKey(final String rawActivationKey) {
        initialActivationKey = getFormattedActivationKey(rawActivationKey);
        setActivationKey(initialActivationKey);
    }

    /**
     * True only when all three flags are false, which setCreatingAccount sets and setLoggingIn or
     * activatingFromLicenseFile undo.
     */
    public boolean isCreatingAccount() {
        return !loggingIn && !selectingEntitlement && !activatingWithLicenseFile;
    }

    /**
     * All key formatting in this class goes through the injected scrubber.
     */
    private String getFormattedActivationKey(final String rawActivationKey) {
        return activationKeyScrubber.formatActivationKey(rawActivationKey);
    }

    // Maps entitlement activation type ids to the message sent when such an entitlement is selected
    static {
        // One instance of each message is shared by several ids, so every id mapped to it sends
        // the same object: "186" and "693" send SnuSelected, and "187", "278" and "277" send
        // DcSelected.
        final SnuSelected snuSelected = new SnuSelected();
        final DcSelected dcSelected = new DcSelected();

        ACTIVATION_TYPE_MAP = new HashMap<String, ActivationMessage>();
        ACTIVATION_TYPE_MAP.put("186", snuSelected);
        ACTIVATION_TYPE_MAP.put("693", snuSelected);
        ACTIVATION_TYPE_MAP.put("187", dcSelected);
        ACTIVATION_TYPE_MAP.put("278", dcSelected);
        ACTIVATION_TYPE_MAP.put("277", dcSelected);
    }
}
