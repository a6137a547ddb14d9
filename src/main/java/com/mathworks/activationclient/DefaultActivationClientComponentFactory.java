/*
 * Supplies the interactive wizard's parts for ActivationClientImpl, and each method builds a new
 * instance. The properties, services and proxy configuration are fixed at construction and shared.
 * The properties feed the model's license-location lookup, the proxy configuration goes to the
 * view, and the two services go to the web-service caller.
 */
package com.mathworks.activationclient;

import com.mathworks.activationclient.command.ControllerCommandFactory;
import com.mathworks.activationclient.command.ControllerCommandFactoryImpl;
import com.mathworks.activationclient.controller.ApplicationController;
import com.mathworks.activationclient.controller.ApplicationControllerImpl;
import com.mathworks.activationclient.controller.ApplicationView;
import com.mathworks.activationclient.model.ActivationModel;
import com.mathworks.activationclient.model.ActivationModelImpl;
import com.mathworks.activationclient.model.WebServiceCaller;
import com.mathworks.activationclient.model.states.ActivateStateFactoryImpl;
import com.mathworks.activationclient.view.ApplicationViewImpl;
import com.mathworks.instutil.licensefiles.OverrideableLicenseLocationFactory;
import com.mathworks.instwiz.InstWizardIntf;
import com.mathworks.instwiz.WILogger;
import com.mathworks.instwiz.WIResourceBundle;
import com.mathworks.mlwebservices.AccountFactoryImpl;
import com.mathworks.mlwebservices.ActivationService;
import com.mathworks.mlwebservices.LoginService;
import com.mathworks.webproxy.ProxyConfiguration;

import java.util.Properties;

final class DefaultActivationClientComponentFactory implements ActivationClientComponentFactory {

    private final Properties properties;
    private final ActivationService activationService;
    private final LoginService loginService;
    private final ProxyConfiguration proxyConfiguration;
    
    DefaultActivationClientComponentFactory(final Properties properties,
    		final ActivationService activationService, final LoginService loginService, 
            final ProxyConfiguration proxyConfiguration) {
        this.properties = properties;
        this.activationService = activationService;
        this.loginService = loginService;
        this.proxyConfiguration = proxyConfiguration;
    }

    @Override
    public ActivationModel createActivationModel(InstWizardIntf view, WebServiceCaller caller) {
        // Each model gets its own new state factory and account factory; the license-location
        // factory reads the shared properties.
        return new ActivationModelImpl(view, caller, new ActivateStateFactoryImpl(), new AccountFactoryImpl(), new OverrideableLicenseLocationFactory(properties));
    }

    @Override
    public ApplicationController createApplicationController(final ControllerCommandFactory commandFactory, final ApplicationView view, 
    						final ActivationModel model) {
        return new ApplicationControllerImpl(commandFactory, view, model);
    }

    @Override
    public ApplicationView createApplicationView(final WIResourceBundle resources, final WILogger log,
    										final boolean useWarningSymbol, final boolean showStatus) {
        return new ApplicationViewImpl(resources, proxyConfiguration, log, useWarningSymbol, showStatus);
    }

    @Override
    public ControllerCommandFactory createControllerCommandFactory() {
        return new ControllerCommandFactoryImpl();
    }

	@Override
	public WebServiceCaller createWebServiceCaller(ApplicationView view) {
		// The caller is linked to the given view before it is returned, so it is already wired
		// when ActivationClientImpl passes it to the model.
		WebServiceCaller caller = new DefaultWebServiceCaller(activationService, loginService);
		caller.setView(view);
		return caller;
	}
}
