/*
 * Runs a license activation without user interaction, driven entirely by a Properties object. The
 * constructor applies each recognized property through PropertyHandler, then loads native helpers
 * from the lib directory under the configured root. activate() runs whichever ActivateCommand was
 * chosen. Each command only fills licenseString, online from the activation service response or
 * offline by reading a file, and activate() then installs that string through LicenseUtility with
 * this object acting as the LicenseFileWriter. Failures are logged rather than thrown, and the
 * final outcome line is also printed to standard output.
 */
package com.mathworks.activationclient.silent;

import com.mathworks.instutil.FileIO;
import com.mathworks.instutil.FilePermissions;
import com.mathworks.instutil.FilePermissionsUtil;
import com.mathworks.instutil.IO;
import com.mathworks.instutil.InstallerUtilities;
import com.mathworks.instutil.JNIException;
import com.mathworks.instutil.Machine;
import com.mathworks.instutil.MachineInfo;
import com.mathworks.instutil.licensefiles.LicenseFileParser;
import com.mathworks.instutil.licensefiles.LicenseFileParserImpl;
import com.mathworks.instutil.licensefiles.LicenseFileWriter;
import com.mathworks.instutil.licensefiles.LicenseLocationFactory;
import com.mathworks.instutil.licensefiles.LicenseUtility;
import com.mathworks.instutil.licensefiles.OverrideableLicenseLocationFactory;
import com.mathworks.instwiz.WILogger;
import com.mathworks.instwiz.WIResourceBundle;
import com.mathworks.internal.mwaws.client.v5.ArrayOfMWMessage;
import com.mathworks.internal.mwaws.client.v5.MWAActivateResponse;
import com.mathworks.internal.mwaws.client.v5.MWMessage;
import com.mathworks.mlwebservices.ActivationKeyScrubber;
import com.mathworks.mlwebservices.ActivationKeyScrubberImpl;
import com.mathworks.mlwebservices.ActivationService;

import java.rmi.RemoteException;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class SilentActivationControllerImpl implements SilentActivationController, LicenseFileWriter {
    /**
     * Set only by the licenseFile property; while null, offline activation has nothing to read and
     * fails.
     */
    private String licenseFilePath;

    /**
     * One strategy per activation mode; it declares RemoteException so the online call's failure
     * reaches the catch in activate().
     */
    private interface ActivateCommand {
        void execute() throws RemoteException;
    }

    /**
     * Maps each property key to the controller setter it drives; handleProperties walks values()
     * and applies only the keys that are present.
     */
    enum PropertyHandler {
        ACTIVATE_COMMAND("activateCommand", new PropertyAction() {
            @Override
            public void execute(SilentActivationControllerImpl controller, String value) {
                // A name not in activateCommandMap leaves activateCommand null, so activate()
                // later logs that no command is defined.
                controller.setActivateCommand(value);
            }
        }),

        LICENSE_FILE("licenseFile", new PropertyAction() {
            @Override
            public void execute(SilentActivationControllerImpl controller, String value) {
                controller.licenseFilePath = value;
            }
        }),

        ACTIVATION_KEY("activationKey", new PropertyAction() {
            @Override
            public void execute(SilentActivationControllerImpl controller, String value) {
                controller.setActivationKey(value);
            }
        }),

        MATLAB_ROOT("matlabRoot", new PropertyAction() {
            @Override
            public void execute(SilentActivationControllerImpl controller, String value) {
                // Must arrive through the properties, because the constructor derives the native
                // lib directory from matlabRoot right after handleProperties returns.
                controller.matlabRoot = value;
            }
        }),

        LOG_PATH("logPath", new PropertyAction() {
            @Override
            public void execute(SilentActivationControllerImpl controller, String value) {
                controller.logger.setLogPath(value);
            }
        }),

        VERBOSE("verbose", new PropertyAction() {
            @Override
            public void execute(SilentActivationControllerImpl controller, String value) {
                // Boolean.valueOf yields true only for "true" in any letter case; any other text,
                // such as "yes", turns verbose off.
                controller.logger.setVerbose(Boolean.valueOf(value));
            }
        });

        private final String name;
        private final PropertyAction action;

        private PropertyHandler(String name, PropertyAction action) {
            this.name = name;
            this.action = action;
        }

        public String getName() {
            return name;
        }
    }

    static interface PropertyAction {
        void execute(SilentActivationControllerImpl controller, String value);
    }

    private IO io;
    /**
     * Stays null unless the activateCommand property named a key registered in
     * setupActivateCommandMap.
     */
    private ActivateCommand activateCommand = null;
    private ActivationService aws = null;
    private final Map<String, ActivateCommand> activateCommandMap = new HashMap<String, ActivateCommand>();
    /**
     * An empty key makes activateDcAnon stop before contacting the service.
     */
    private String activationKey = "";  // required for dcAnon
    private final String[] arches;
    private final String clientVersion;
    private String matlabRoot;
    private Machine info;
    private final WIResourceBundle resourceBundle;
    private FilePermissionsUtil filePermUtil;
    /**
     * Written by whichever command ran; activate() treats null or empty as a failed activation.
     */
    private String licenseString;
    private WILogger logger;
    private ActivationKeyScrubber activationKeyScrubber;
    private final LicenseLocationFactory licenseLocationFactory;

    public SilentActivationControllerImpl(WIResourceBundle resourceBundle, WILogger logger, Properties properties,
                                          ActivationService activationService) {
        this(resourceBundle, logger, properties, activationService, new ActivationKeyScrubberImpl());
    }

    public SilentActivationControllerImpl(WIResourceBundle resourceBundle, WILogger logger, Properties properties,
                                          ActivationService activationService,
                                          ActivationKeyScrubber activationKeyScrubber) {
        super();
        this.logger = logger;
        this.aws = activationService;
        this.resourceBundle = resourceBundle;
        this.activationKeyScrubber = activationKeyScrubber;

        // The command map must be filled before the properties are applied, or setActivateCommand
        // would look up an empty map and always get null.
        setupActivateCommandMap();
        handleProperties(properties);

        clientVersion = InstallerUtilities.getClientVersion(this.resourceBundle);
        // Every native helper below is built from this directory, so a missing or wrong matlabRoot
        // leaves the helpers null.
        String libDirPath = InstallerUtilities.getLibDirPath(matlabRoot);
        this.info = getMachineInfo(libDirPath);
        this.filePermUtil = getFilePermissionUtil(libDirPath);
        this.io = getIO(libDirPath);
        // Requests a license for the current architecture only, as a one-element array.
        this.arches = new String[]{MachineInfo.getArch()};
        // Reads its overrides from the same properties that configured the controller.
        licenseLocationFactory = new OverrideableLicenseLocationFactory(properties);
    }

    public boolean activate() {
        boolean result = false;
        if (null != activateCommand) {
            try {
                activateCommand.execute();

                // Both commands can return without setting licenseString, for example when the key
                // is missing or the service reports an error, so it is checked here rather than
                // inside the commands.
                if (null != licenseString && !"".equals(licenseString)) {
                    logger.info(resourceBundle.getString("log.silent.installingLicenseFile"));

                    // The return value of installLicense becomes the result of activate(); this
                    // object supplies the paths, machine info and file helpers needed for the
                    // install.
                    result = new LicenseUtility(this, licenseString, "0").installLicense(new LicenseFileParserImpl());
                } else {
                    logger.severe("Activation failed: no license file");
                }
            } catch (RemoteException e) {
                // Only logged, so result stays false and the failure line below is still written.
                exception(e);
            }

        } else {
            logger.severe(resourceBundle.getString("log.silent.noCommandDefined"));
        }

        // The failure text is formatted with the log path so that a silent caller knows where to
        // find the details.
        String logLine = result ? resourceBundle.getString("log.silent.success")
                : MessageFormat.format(resourceBundle.getString("log.silent.fail"), logger.getLogPath());
        logger.info(logLine);
        System.out.println(logLine);
        return result;
    }

    /**
     * Do activation via AWS (anonymous)
     *
     * @throws RemoteException
     */
    void activateDcAnon() throws RemoteException {
        logger.info(resourceBundle.getString("log.silent.activatingDcAnon"));
        // The key is held in its scrubbed form, so this catches both an absent activationKey
        // property and one that scrubbed down to nothing.
        if ("".equalsIgnoreCase(activationKey)) {
            logger.severe(resourceBundle.getString("log.silent.missingAK"));
            return;
        }
        // Without the native library there are no machine attributes to activate with.
        if (null == info) {
            logger.severe(resourceBundle.getString("log.silent.missinglib"));
            return;
        }

        // Uses the machine attributes from the native library with the scrubbed key; the response
        // is passed on unchecked to handleActivateResponse.
        MWAActivateResponse response = aws.activateAnonymous(info.getMachineAttributes(), activationKey, null,
                arches, clientVersion);

        handleActivateResponse(response);
    }

    /**
     * Do offline activation to retrieve a license file
     */
    void activateOffline() {
        logger.info(resourceBundle.getString("log.silent.activatingOffline"));

        if (licenseFilePath != null) {
            // All the license files need to be written to a string so that the way offline activation
            // works is the same as for online activation
            licenseString = InstallerUtilities.readFileIntoString(licenseFilePath, this);
        } else {
            logger.severe("Offline activation failed: Missing license file");
        }
    }

    /* package */ void handleActivateResponse(MWAActivateResponse response) {
        // Any nonzero result counts as a failure. Each service message is logged, for example
        // "Error 5: <description>" for code 5, and licenseString is left unchanged, so activate()
        // then reports that there is no license file.
        if (0 != response.getResult()) {
            logger.severe(resourceBundle.getString("log.silent.serviceFailure"));
            ArrayOfMWMessage messages = response.getMessages();
            // A failed response may carry no message list at all.
            if (null != messages) {
                for (MWMessage message : messages.getMessage()) {
                    String logLine = String.format("Error %d: %s", message.getCode(), message.getDescription());
                    logger.severe(logLine);
                }
            }
        } else {
            licenseString = response.getLicenseFileString();
        }
    }

    public void setActivationKey(String rawActivationKey) {
        // The key is stored only in scrubbed form, so getActivationKey returns the scrubbed value,
        // not the raw input.
        activationKey = activationKeyScrubber.formatActivationKey(rawActivationKey);
    }

    public String getActivationKey() {
        return activationKey;
    }

    void setActivateCommand(String command) {
        // A name that is unknown or null yields null, which activate() reports as no command
        // defined.
        this.activateCommand = activateCommandMap.get(command);
    }

    /**
     * Intentionally empty: silent mode has no user interface to show messages in.
     */
    public void sendMessage(String title, String message) {
    }

    public void exception(Throwable e) {
        exception(e, true);
    }

    /**
     * Logs only; fatal does not change the handling, and nothing is rethrown.
     */
    public void exception(Throwable e, boolean fatal) {
        logger.severe(resourceBundle.getString("log.silent.exception"));
        // The exception's own message follows the generic line.
        logger.severe(e.getMessage());
    }

    public FilePermissions getFilePermissionsUtility() {
        return filePermUtil;
    }

    public Machine getMachineInfo() {
        return info;
    }

    public WIResourceBundle getResources() {
        return resourceBundle;
    }

    public String getRootDir() {
        return matlabRoot;
    }

    /**
     * A silent activation is always treated as standalone, so all three network checks answer
     * false whatever the parser holds.
     */
    public boolean isNetworkBased() {
        return false;
    }

    public boolean isNetworkClient(LicenseFileParser lp) {
        return false;
    }

    public boolean isNetworkServer(LicenseFileParser lp) {
        return false;
    }

    public void setFilePermissionsUtility(FilePermissionsUtil filePermissionsUtil) {
        this.filePermUtil = filePermissionsUtil;
    }

    public void setMachineInfo(Machine machine) {
        this.info = machine;
    }

    /**
     * Returns null after a warning when the native library cannot be loaded, letting construction
     * continue without it.
     */
    private FilePermissionsUtil getFilePermissionUtil(String libDir) {
        FilePermissionsUtil filePermissionsUtil = null;
        try {
            filePermissionsUtil = new FilePermissionsUtil(libDir);
        } catch (JNIException e) {
            logger.warning(resourceBundle.getString("log.silent.missinglib"));
        }
        return filePermissionsUtil;
    }

    private IO getIO(String libDir) {
        IO io = null;
        try {
            // Builds its own permissions helper through getFilePermissionUtil instead of reusing
            // the filePermUtil field.
            io = new FileIO(libDir, getFilePermissionUtil(libDir));
        } catch (JNIException e) {
            logger.warning(resourceBundle.getString("log.silent.missinglib"));
        }
        return io;
    }

    /**
     * Returns null when the native library is missing; activateDcAnon checks for this before
     * calling the service.
     */
    private MachineInfo getMachineInfo(String libDir) {
        MachineInfo machineInfo = null;
        try {
            machineInfo = new MachineInfo(libDir);
        } catch (JNIException e) {
            logger.warning(resourceBundle.getString("log.silent.missinglib"));
        }
        return machineInfo;
    }

    private void handleProperties(final Properties properties) {
        for (PropertyHandler handler : PropertyHandler.values()) {
            // Only keys that are present are applied, so fields whose property is absent keep
            // their defaults, such as an empty activation key.
            if (properties.containsKey(handler.name)) {
                handler.action.execute(this, properties.getProperty(handler.name));
            }
        }
    }

    private void setupActivateCommandMap() {
        // These keys are the accepted values of the activateCommand property.
        activateCommandMap.put("activateDcAnon", new ActivateCommand() {
            public void execute() throws RemoteException {
                activateDcAnon();
            }
        });

        activateCommandMap.put("activateOffline", new ActivateCommand() {
            public void execute() {
                activateOffline();
            }
        });
    }

    public LicenseLocationFactory getLicenseLocationFactory() {
        return licenseLocationFactory;
    }

    public String getUName() {
        return getMachineInfo().getUName();
    }

    public String getHostName() {
        return getMachineInfo().getHostName();
    }

    public String getEthernetAddress() {
        // Falls back to an empty string when the native library was unavailable and no machine
        // info was set.
        return getMachineInfo() == null ? "" : getMachineInfo().getEthernetAddress();
    }

    public String getIpAddress() {
        // Same empty-string fallback as the Ethernet address.
        return getMachineInfo() == null ? "" : getMachineInfo().getIpAddress();
    }

    public IO getIO() {
        return this.io;
    }
}
