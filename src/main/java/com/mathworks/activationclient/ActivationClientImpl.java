/*
 * Builds and configures the interactive activation wizard. The constructor asks the component
 * factory for a command factory, view, web-service caller, model and controller, each built from
 * the ones before it. It then applies the supported properties in enum order to the model, the
 * view or the view's transport settings, and finally gives the view its controller. start() hands
 * control to the controller, and both exception methods pass errors to the view.
 */
package com.mathworks.activationclient;

import com.mathworks.activationclient.command.ControllerCommandFactory;
import com.mathworks.activationclient.controller.ApplicationController;
import com.mathworks.activationclient.controller.ApplicationView;
import com.mathworks.activationclient.model.ActivationModel;
import com.mathworks.activationclient.model.WebServiceCaller;
import com.mathworks.activationclient.model.message.ActivatingPolyspace;
import com.mathworks.activationclient.model.message.StartedFromMatlab;
import com.mathworks.instwiz.WILogger;
import com.mathworks.instwiz.WIResourceBundle;
import com.mathworks.net.transport.MWTransportClientProperties;

import java.util.List;
import java.util.Properties;

class ActivationClientImpl implements ActivationClient {
    // Enumerate all the allowed properties and a function with which
    // to set them.
    interface PropertyAction {
        public void set(ActivationClientImpl app, String value);
    }

    /**
     * Handlers run in declaration order, so the license file, anonymity, entitlement and
     * activation key are already on the model when the activation type handler validates its
     * state.
     */
    enum PropertyHandler {
        LICENSE_FILE("licenseFile", new PropertyAction() {
            public void set(ActivationClientImpl app, String value) {
                app.model.setLicenseFile(value);
            }
        }), ACTIVATE_COMMAND("activateCommand", new PropertyAction() {
            public void set(ActivationClientImpl app, String value) {
                // ignored
            }
        }), ANONYMOUS("isAnonymous", new PropertyAction() {
            public void set(ActivationClientImpl app, String value) {
                app.model.setDcAnonymous(Boolean.parseBoolean(value));
            }
        }), ENTITLEMENT("entitlementId", new PropertyAction() {
            public void set(ActivationClientImpl app, String value) {
                app.model.setEntitlement(value);
            }
        }), ACTIVATION_KEY("activationKey", new PropertyAction() {
            public void set(ActivationClientImpl app, String value) {
                app.model.setInitialActivationKey(value);
            }
        }), ACTIVATION_TYPE("activationType", new PropertyAction() {
            public void set(ActivationClientImpl app, String value) {
            	// Any value selects the DC type for the current user and revalidates; the value
            	// itself is not read.
            	app.model.setActivationTypeDc();
            	app.model.activatingForSelf();
            	app.model.validateActivateState();
            }
        }), AWS("activationWebService", new PropertyAction() {
            public void set(ActivationClientImpl app, String value) {
                app.model.setActivationServiceLocation(value);
            }
        }), DEBUG("debug", new PropertyAction() {
            public void set(ActivationClientImpl app, String value) {
                app.view.setLogLevel(value);
            }
        }), LOG_PATH("logPath", new PropertyAction() {
            public void set(ActivationClientImpl app, String value) {
                app.view.setLogPath(value);
            }
        }), LWS("loginWebService", new PropertyAction() {
            public void set(ActivationClientImpl app, String value) {
                app.model.setLoginServiceLocation(value);
            }
        }), NO_MATLAB("nomatlab", new PropertyAction() {
            public void set(ActivationClientImpl app, String value) {
                // parseBoolean is true only for "true", ignoring case, which a bare -nomatlab
                // switch supplies.
                if (Boolean.parseBoolean(value)) {
                    app.model.sendMessage(new StartedFromMatlab());
                }
            }
        }), PROTOCOL("protocol", new PropertyAction() {
            public void set(ActivationClientImpl app, String value) {
                app.model.setWebServiceProtocol(value);
            }
        }), PROXY_PASSWD("proxyPasswd", new PropertyAction() {
            public void set(ActivationClientImpl app, String value) {
                // Proxy settings go into the transport properties taken from the view, not into
                // the model.
                app.tcp.setProxyPassword(value); 
            }
        }), PROXY_HOST("proxyHost", new PropertyAction() {
            public void set(ActivationClientImpl app, String value) {
                app.tcp.setProxyHost(value);
            }
        }), PROXY_USER("proxyUser", new PropertyAction() {
            public void set(ActivationClientImpl app, String value) {
                app.tcp.setProxyUser(value);
            }
        }), PROXY_PORT("proxyPort", new PropertyAction() {
            public void set(ActivationClientImpl app, String value) {
                app.tcp.setProxyPort(value);
            }
        }), MATLAB_ROOT("matlabRoot", new PropertyAction() {
            public void set(ActivationClientImpl app, String value) {
                app.model.setRootDir(value);
            }
        }), SECURITY_TOKEN("securityToken", new PropertyAction() {
            public void set(ActivationClientImpl app, String value) {
                app.model.setSecurityToken(value);
            }
        }), TRACK("track", new PropertyAction() {
            public void set(ActivationClientImpl app, String value) {
                app.model.setWebServiceTrack(value);
            }
        }), USER_EMAIL("userEmail", new PropertyAction() {
            public void set(ActivationClientImpl app, String value) {
                app.model.setEmailAddress(value);
            }
        }), VERBOSE("verbose", new PropertyAction() {
            public void set(ActivationClientImpl app, String value) {
                app.view.setVerbose(Boolean.parseBoolean(value));
            }
        }), WS_TIMEOUT("wsTimeout", new PropertyAction() {
            public void set(ActivationClientImpl app, String value) {
                app.view.setServiceTimeout(value);
            }
        }), POLYSPACE("polyspace", new PropertyAction() {
            public void set(ActivationClientImpl app, String value) {
                if (Boolean.valueOf(value)) {
                    app.model.sendMessage(new ActivatingPolyspace());
                }
            }
        });

        private final String name;
        private final PropertyAction command;

        PropertyHandler(String name, PropertyAction command) {
            this.name = name;
            this.command = command;
        }

        String getName() {
            return name;
        }

        PropertyAction getCommand() {
            return command;
        }
    };

    private final List<String> argv = null;
    private MWTransportClientProperties tcp = null;
    private ApplicationView view = null;
    private WebServiceCaller caller = null;
    private ActivationModel model = null;
    private ApplicationController controller = null;
    private ControllerCommandFactory commandFactory = null;
    private WIResourceBundle resourceBundle = null;

    // ALGORITHM:  We enumerate properties which might be set from the command
    // line.  These have a name and a function which is executed to cause it
    // to be set. That function has access to the application and any of the
    // methods that we have defined.
    // For each allowed property in the order that we want them set,
    // we check the properties as understood by Java. If one matches (verbose, for
    // example),  then we execute the function which sets verbosity.

    ActivationClientImpl() {
        this(null, null, null, null);
    }
    
    ActivationClientImpl(WIResourceBundle resources, WILogger log,
            Properties properties, ActivationClientComponentFactory factory) {
        this.resourceBundle = resources;
        // Creation order matters: the caller needs the view, the model needs the view and caller,
        // and the controller needs all of them.
        this.commandFactory = factory.createControllerCommandFactory();
        this.view = factory.createApplicationView(resources, log, true, true);
        this.caller = factory.createWebServiceCaller(view);
        this.model = factory.createActivationModel(view, caller);
        this.controller = factory.createApplicationController(commandFactory, view, model);
        // Fetched before the handlers below, since the proxy handlers write into it.
        this.tcp = view.getTransportClientProperties();

        for (PropertyHandler handler : PropertyHandler.values()) {
            // containsKey sees only entries set directly, not the system-property defaults behind
            // them, and names must match in case, unlike the case-insensitive matching in
            // ActivationApplication.
            if (properties.containsKey(handler.getName())) {
                handler.getCommand().set(this, properties.getProperty(handler.getName()));
            }
        }
        // Attached only after the properties are applied, so the controller is in place before
        // start() is called.
        view.setApplicationController(controller);
    }

    @Override
    public void start() {
        controller.start();
    }

    public void exception(Throwable e) {
        this.view.exception(e);
        
    }

	@Override
	public void exception(Throwable e, boolean fatal) {
		this.view.exception(e, fatal);
	}
    
}
