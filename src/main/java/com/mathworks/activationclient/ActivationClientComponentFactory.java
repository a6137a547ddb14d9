/*
 * Creates the parts of the interactive client, and the parameter lists fix the build order: the
 * view comes first, the web service caller needs that view, the model needs a wizard view and the
 * caller, and the controller needs the command factory, view and model.
 */
package com.mathworks.activationclient;

import com.mathworks.activationclient.command.ControllerCommandFactory;
import com.mathworks.activationclient.controller.ApplicationController;
import com.mathworks.activationclient.controller.ApplicationView;
import com.mathworks.activationclient.model.ActivationModel;
import com.mathworks.activationclient.model.WebServiceCaller;
import com.mathworks.instwiz.InstWizardIntf;
import com.mathworks.instwiz.WILogger;
import com.mathworks.instwiz.WIResourceBundle;

/**
 * Builds the parts of the interactive client.
 */
interface ActivationClientComponentFactory {
    ActivationModel createActivationModel(InstWizardIntf view, WebServiceCaller caller);

    ApplicationController createApplicationController(ControllerCommandFactory commandFactory, ApplicationView view,
                                                      ActivationModel model);

    ApplicationView createApplicationView(WIResourceBundle resources, WILogger log, boolean useWarningSymbol,
                                          boolean showStatus);

    ControllerCommandFactory createControllerCommandFactory();

    /**
     * The caller is tied to the view, so the view must be built before it.
     */
    WebServiceCaller createWebServiceCaller(ApplicationView view);
}
