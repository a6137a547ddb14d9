/*
 * Starts the activation client. The constructor turns the command-line arguments into a Properties
 * object layered over the system properties and applies the few keys it handles itself. It then
 * builds the proxy configuration and the default activation and login services. go() then picks
 * one of two runs. A silent run binds the activation service and hands off to a silent controller.
 * An interactive run builds the wizard through a component factory. Until one of those runs
 * registers its own handler, errors are logged here, and after that they are forwarded to it; the
 * object also serves service threads with logging, strings, transport settings and a lazily
 * created executor.
 */
package com.mathworks.activationclient;

import com.mathworks.activationclient.silent.SilentActivationController;
import com.mathworks.activationclient.silent.SilentActivationControllerImpl;
import com.mathworks.instutil.InstUtilExceptionHandler;
import com.mathworks.instutil.InstallerUtilities;
import com.mathworks.instutil.PlatformImpl;
import com.mathworks.instutil.services.ProxyTester;
import com.mathworks.instutil.services.ServiceThread;
import com.mathworks.instutil.services.ServiceThreadFactoryImpl;
import com.mathworks.instutil.services.ServiceThreadView;
import com.mathworks.instwiz.WILogger;
import com.mathworks.instwiz.WIResourceBundle;
import com.mathworks.instwiz.arch.ArchGui;
import com.mathworks.instwiz.arch.ArchGuiFactory;
import com.mathworks.instwiz.arch.ArchGuiFactoryImpl;
import com.mathworks.mlwebservices.ActivationService;
import com.mathworks.mlwebservices.DefaultActivationService;
import com.mathworks.mlwebservices.DefaultLoginService;
import com.mathworks.mlwebservices.LoginService;
import com.mathworks.mlwebservices.Service;
import com.mathworks.net.transport.MWTransportClientProperties;
import com.mathworks.net.transport.MWTransportClientPropertiesFactory;
import com.mathworks.webproxy.ProxyConfiguration;
import com.mathworks.webproxy.WebproxyFactory;

import java.awt.GraphicsEnvironment;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Queue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class ActivationApplication implements InstUtilExceptionHandler, ServiceThreadView {
    
    /**
     * Base bundle for the localized strings. The constructor adds a no-translation bundle, and the
     * polyspace handler adds two more on top.
     */
    private static final String RESOURCES = "com.mathworks.activationclient.resources.RES_activationclient";
    private static final String DEFAULT_SWITCH_VALUE = "true";
    /**
     * Static because the static isDisplayAvailable and the enum actions read it; each new instance
     * replaces it.
     */
    private static WIResourceBundle resources;
    
    private LoginService lws = null;
    private ActivationService aws = null;
    private ProxyConfiguration proxyConfiguration;
    private final Properties properties;
    /**
     * Stays null unless the activationWebService key is present, and it is applied to the
     * activation service only in silent runs.
     */
    private String awsUrl;
    private InstUtilExceptionHandler exceptionHandler;
    private WILogger logger;
    private final String release;
    private final String clientVersion;
    private final MWTransportClientProperties tcp = MWTransportClientPropertiesFactory
            .create("http");
    /**
     * Null until getExecutor is first called; go() shuts it down at the end.
     */
    private ExecutorService executor;

    /**
     * PropertyHandler: enumerate the allowed properties on the command line and what to
     * do with them. These are parsed in the order defined. To re-order, just
     * re-arrange these values.
     */
    private enum PropertyHandler {
        /**
         * Runs first, and each later handler takes a fresh key snapshot, so a properties file can
         * supply activationWebService or polyspace for the handlers after it.
         */
        PROP_FILE("propertiesFile", new PropertyAction() {
            public void execute(ActivationApplication app, String file) {
                app.loadIniFile(getIniFileStream(file));
            }
        }), AWS("activationWebService", new PropertyAction() {
            public void execute(ActivationApplication app, String awsUrl) {
                app.awsUrl = awsUrl;
            }
        }), LWS("loginWebService", new PropertyAction() {
            public void execute(ActivationApplication app, String value) {
            }
        }), POLYSPACE("polyspace", new PropertyAction() {
            // Adds both Polyspace bundles whenever the key is present, whatever its value, so
            // later lookups can draw on them.
            public void execute(ActivationApplication app, String value) {
                resources.addResource("com.mathworks.activationclient.resources.RES_Polyspace");
                resources.addResource("com.mathworks.activationclient.resources.RES_Polyspace_notranslation");
            }
        });
        private final String name;
        private final PropertyAction action;

        PropertyHandler(String name, PropertyAction action) {
            this.name = name;
            this.action = action;
        }

        public String getName() {
            return name;
        }

    };

    /**
     * Receives the application and the raw property value, which may come from the command line,
     * the loaded file or a system property.
     */
    private interface PropertyAction {
        public void execute(ActivationApplication app, String param);
    }

    // Standard Entry Point to start application
    public static void main(String[] args) {
        new ActivationApplication(Arrays.asList(args)).go();
    }

    /** Alternative entry point for setting non-default web services */
    public static void mainWithServiceOverrides(ActivationService aws, LoginService lws, String[] args) {
        // Builds everything with the default services first, then swaps in the given ones; in a
        // silent run awsUrl is still applied to the given activation service.
        new ActivationApplication(aws, lws, Arrays.asList(args)).go();
    }

    private ActivationApplication(ActivationService aws, LoginService lws, List<String> argv) {
        this(argv);
        overrideWebServices(aws, lws);
    }

    private void overrideWebServices(ActivationService aws, LoginService lws) {
        this.aws = aws;
        this.lws = lws;
    }

    private ActivationApplication(List<String> argv) {
        // use a Properties which overrides System.getProperties()
        properties = new Properties(System.getProperties());

        // Create and set the resources as soon as possible
        ArchGuiFactory gf = new ArchGuiFactoryImpl();
        ArchGui gui = gf.create();
        // The bundle must exist before the release number, the log name and the display error
        // message are read.
        createResourceBundle(gui);

        resources.addResource("com.mathworks.activationclient.resources.RES_activationclient_notranslation");
        release = resources.getString("releasenum.text");
        String logName = resources.getString("log.name");
        logger = new WILogger("com.mathworks.activationclient.ActivationApplication", logName);

        // turn our command line arguments into properties
        argv2Properties(properties, argv);

        // Go through all of the defined properties in the order defined
        for (PropertyHandler handler : PropertyHandler.values()) {
            // The key set is re-read for each handler and matched ignoring case, so keys that
            // PROP_FILE loads are seen by the handlers after it; stringPropertyNames also lists
            // the system-property defaults, so a matching -D setting triggers its handler too.
            for (String key : properties.stringPropertyNames()) {
                if (key.equalsIgnoreCase(handler.name)) {
                    // Passes the key in its stored spelling so getProperty finds the value; for
                    // example "-ACTIVATIONWEBSERVICE x" is stored under that spelling, matches AWS
                    // ignoring case, and x is read back.
                    executeAction(handler, key);
                }
            }
        }

        // Do these things as early as possible
        clientVersion = InstallerUtilities.getClientVersion(resources);
        // Built after argument handling so that a matlabRoot from the command line or file selects
        // the native library path; both services share this configuration.
        proxyConfiguration = createProxyConfiguration();
        aws = createActivationService(proxyConfiguration);
        lws = new DefaultLoginService(proxyConfiguration);
    }
    
    private ProxyConfiguration createProxyConfiguration() {
        final String nativeLibraryPath = new PlatformImpl().getNativeLibraryPath(properties.getProperty("matlabRoot"));
        return WebproxyFactory.createDefaultProxyConfiguration(WebproxyFactory.createSystemProxySettings(nativeLibraryPath));
    }
    
    private DefaultActivationService createActivationService(final ProxyConfiguration proxyConfiguration) {
        return new DefaultActivationService(release, InstallerUtilities.getOsVersionString(), properties, proxyConfiguration);
    }

    private void executeAction(PropertyHandler handler, String value) {
        handler.action.execute(this, properties.getProperty(value));
    }

    private void createResourceBundle(ArchGui gui) {
        resources = new WIResourceBundle(RESOURCES, this, gui);
    }

    private void go() {
        // Silent activation needs no display. Otherwise, with no display the message is printed and
        // the method returns before logging starts or any activation runs.
        if (!Boolean.valueOf(properties.getProperty("isSilent")) && !isDisplayAvailable()) {
            return;
        }

        logger.start(resources.getString("log.activationclient.start"));
        // Boolean.valueOf is true only for "true" in any case, which a bare -silent switch
        // supplies.
        if (Boolean.valueOf(properties.getProperty("isSilent"))) {
            goSilent(resources, logger);
        } else {
            goInteractive(resources, logger);
        }
        logger.exit();
        // Shutdown the executor thread if there is one, so the JVM can exit.
        if (null != executor) {
            executor.shutdown();
        }
    }

    private void goInteractive(WIResourceBundle resources, WILogger logger) {
        logger.info(resources.getString("log.activationclient.goInteractive"));
        // awsUrl is not applied here; the interactive client handles the same activationWebService
        // key with its own handler.
        ActivationClientComponentFactory factory = new DefaultActivationClientComponentFactory(properties, aws, lws, proxyConfiguration);
        ActivationClient activationClient = new ActivationClientImpl(resources, logger, properties, factory);
        // Registered before start(), so errors raised while the wizard runs reach its view.
        this.exceptionHandler = activationClient;
        activationClient.start();
    }

    private void goSilent(WIResourceBundle resources, WILogger logger) {
        logger.info(resources.getString("log.activationclient.goSilent"));

        // run() is called directly rather than starting a thread, so binding finishes on this
        // thread before the endpoint is changed.
        new ServiceThreadFactoryImpl().createBindingThread(this, new Service[] {aws}, null, true).run();

        try {
            if (null != awsUrl) {
                // The URL from the command line or file replaces the endpoint set during binding.
                aws.setEndpointURL(awsUrl);
            }

            SilentActivationController controller = new SilentActivationControllerImpl(resources, logger, 
            					properties, aws);
            this.exceptionHandler = controller;
            controller.activate();
        } catch (Throwable exception) {
            // Every failure here counts as fatal; if it came before the controller was registered,
            // exceptionHandler is still null and it is only logged.
            exception(exception, true); 
        }
    }
    /**
     * Detect if we can activate with a gui.
     * 
     * @return true if we have a display.
     */
    private static boolean isDisplayAvailable() {
        // Starts true; a headless environment, or any throwable while querying the graphics
        // environment, makes it false.
        boolean displayAvailable = true;
        try {
            if (GraphicsEnvironment.getLocalGraphicsEnvironment()
                    .isHeadlessInstance()) {
                displayAvailable = false;
            }
        } catch (Throwable t) {
            displayAvailable = false;
        }
        if (!displayAvailable) {
            // Printed to standard output without a trailing newline, since go() has not started
            // the logger yet.
            String errorMsg = resources.getString("error.display");
            System.out.print(errorMsg);
        }
        return displayAvailable;
    }

    // Shorthand mappings for command line switches
    private static final Map<String, String> COMMAND_LINE_PROPERTY_SHORTHAND_MAP = new HashMap<String, String>();
    static {
        // Keys are the switch names without the dash and are matched case-sensitively; names not
        // listed are kept as written.
        COMMAND_LINE_PROPERTY_SHORTHAND_MAP.put("root", "matlabRoot");
        COMMAND_LINE_PROPERTY_SHORTHAND_MAP.put("v", "verbose");
        COMMAND_LINE_PROPERTY_SHORTHAND_MAP.put("log", "logPath");
        COMMAND_LINE_PROPERTY_SHORTHAND_MAP.put("key", "activationKey");
        COMMAND_LINE_PROPERTY_SHORTHAND_MAP.put("token", "securityToken");
        COMMAND_LINE_PROPERTY_SHORTHAND_MAP.put("lws", "loginWebService");
        COMMAND_LINE_PROPERTY_SHORTHAND_MAP.put("aws", "activationWebService");
        COMMAND_LINE_PROPERTY_SHORTHAND_MAP.put("id", "entitlementId");
        COMMAND_LINE_PROPERTY_SHORTHAND_MAP.put("email", "userEmail");
        COMMAND_LINE_PROPERTY_SHORTHAND_MAP.put("file", "licenseFile");
        COMMAND_LINE_PROPERTY_SHORTHAND_MAP.put("anon", "isAnonymous");
        COMMAND_LINE_PROPERTY_SHORTHAND_MAP.put("type", "activationType");
        COMMAND_LINE_PROPERTY_SHORTHAND_MAP.put("silent", "isSilent");
    }

    /**
     * Parses the command line arguments into properties.
     * 
     * @param properties
     * @param argv
     */
    static void argv2Properties(Properties properties, final List<String> argv) {
        assert null != argv;
        assert null != properties;

        // The queue lets switches and their values be consumed in order; for example "-v -key ABC
        // stray -silent" gives verbose=true, activationKey=ABC, skips "stray" and gives
        // isSilent=true.
        Queue<String> queue = new LinkedList<String>(argv);
        while (!queue.isEmpty() ) {
            String value;
            String key = "";

            // Drops non-switch tokens until a switch appears or the queue runs out.
            while (!key.startsWith("-") && !queue.isEmpty()) {
                key = queue.poll();                
            }
            if (!key.startsWith("-")) {
                // values without a preceding switch are ignored
                continue;
            }
            key = key.substring(1);
            if (COMMAND_LINE_PROPERTY_SHORTHAND_MAP.containsKey(key)) {
                key = COMMAND_LINE_PROPERTY_SHORTHAND_MAP.get(key);
            }
            String peek = queue.peek();
            if (null != peek) {              
                // A value that starts with a dash, such as a negative number, is read as the next
                // switch, and the current switch gets "true".
                if (peek.startsWith("-")) {
                    // A switch followed by another switch gets a default value
                    // of true
                    value = DEFAULT_SWITCH_VALUE;
                } else {
                    value = queue.poll();
                }
            } else {
                // A trailing switch will get a default value
                // of true
                value = DEFAULT_SWITCH_VALUE;
            }          
            // A repeated switch overwrites the earlier value; the entry is stored directly, not
            // among the system-property defaults.
            properties.put(key, value);
        }
    }

    /**
     * The stream is closed in all cases. Any read error discards the whole file, since putAll runs
     * only after load succeeds.
     */
    private void loadIniFile(InputStream in) {
        Properties iniProps = new Properties();
        if (null != in) {
            try (in) {
                iniProps.load(in);
                // values from the file override those already set
                properties.putAll(iniProps);
            } catch (Throwable e) {
                // do nothing -- throw the properties away
            }
        }
    }

    /**
     * Returns null when no name is given or the file is missing, which makes loadIniFile do
     * nothing.
     */
    private static InputStream getIniFileStream(String fileName) {
        InputStream in = null;
        if (null != fileName) {
            try {
                in = new PropertiesFileSeparatorStream(
                             new FileInputStream(fileName));
            } catch (FileNotFoundException e) {
                // do nothing -- throw the properties away
            }
        }
        return in;
    }
    /*-------------- Everything below is housekeeping -------------------- */
    public void uncaughtException(Thread thr, Throwable caught) {
        // Uncaught thread exceptions count as fatal; the one-argument exception below passes them
        // as non-fatal, and both go through the delegating method.
        exception(caught, true);
    }

    public void exception(Throwable caught) {
        exception(caught, false);
    }
    
    /**
     * Before a run installs its handler (silent mode binds and builds its controller first), the
     * error is logged here.
     */
    @Override
    public void exception(Throwable e, boolean fatal) {
        if (null == exceptionHandler) {
            logger.log(Level.SEVERE, e.toString(), e);
        } else {
            exceptionHandler.exception(e, fatal);
        }
    }

    public void error(String errMsg, String throwableMsg) {
    	logger.severe(errMsg);
    	logger.severe(throwableMsg);
    }

    public String getClientString() {
        return clientVersion;
    }

    public Logger getLogger() {
        return logger;
    }

    public ProxyTester getProxyTester() {
        return null;
    }

    public ExecutorService getExecutor() {
        // A new cached pool is made after go() shuts the old one down, so later callers still get
        // a working executor.
        if (executor == null || executor.isShutdown()) {
            executor = Executors.newCachedThreadPool();
        }
        return executor;
    }

    public MWTransportClientProperties getTransportClientProperties() {
        return tcp;
    }

    public String intlString(String res) {
        return resources.getString(res);
    }

    public void logFine(String msg) {
        logger.fine(msg);
    }

    public void logInfo(String msg) {
        logger.info(msg);
    }

    public void logSevere(String msg) {
        logger.severe(msg);
    }

    public void logWarning(String msg) {
        logger.warning(msg);
    }

    public void serviceCallDone() {

    }

    public void serviceCallRunning() {

    }

    /**
     * Both messages are logged at info level; the done and running notifications do nothing.
     */
    public void serviceCallStarted(ServiceThread aThread, String msg1, String msg2){
    	logger.info(msg1);
    	logger.info(msg2);
    }
    
}
