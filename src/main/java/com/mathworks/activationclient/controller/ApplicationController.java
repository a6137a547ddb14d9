/*
 * Declares what panel controllers and commands need from the application controller: one
 * controller adapter per panel, the view, the model, the command factory, and navigation, error,
 * help and exit actions. Commands reach the model through getModel and build follow-up commands
 * through getCommandFactory, so both must return usable objects whenever a command executes.
 */
package com.mathworks.activationclient.controller;

import com.mathworks.activationclient.command.ControllerCommandFactory;
import com.mathworks.activationclient.model.ActivationModel;
import com.mathworks.activationclient.model.message.ErrorMessage;
import com.mathworks.activationclient.view.confirm.ConfirmationPanelController;
import com.mathworks.activationclient.view.create.CreateAccountPanelController;
import com.mathworks.activationclient.view.emailverification.EmailVerificationPanelController;
import com.mathworks.activationclient.view.finish.FinalPanelController;
import com.mathworks.activationclient.view.key.ActivationKeyPanelController;
import com.mathworks.activationclient.view.login.LoginPanelController;
import com.mathworks.activationclient.view.options.ActivationOptionsPanelController;
import com.mathworks.activationclient.view.other.ActivateOtherPanelController;
import com.mathworks.activationclient.view.selection.EntitlementSelectionPanelController;
import com.mathworks.activationclient.view.steps.NextStepsPanelController;
import com.mathworks.activationclient.view.type.ActivationTypePanelController;
import com.mathworks.activationclient.view.username.UserNamePanelController;
import com.mathworks.activationclient.view.welcome.WelcomePanelController;

/**
 * Controller Interface for the Client Application.
 */

public interface ApplicationController
{
    void start();
    
    /**
     * Each getter returns the controller for one panel, typed by an interface from the view
     * packages.
     */
    ActivateOtherPanelController getActivateOtherPanelAdapter();

    ActivationOptionsPanelController getActivationOptionsPanelAdapter();

    ActivationTypePanelController getActivationTypePanelAdapter();

    ConfirmationPanelController getConfirmationPanelAdapter();

    CreateAccountPanelController getCreateAccountPanelAdapter();

    EmailVerificationPanelController getEmailVerificationPanelAdapter();  

    EntitlementSelectionPanelController getEntitlementSelectionPanelAdapter();

    FinalPanelController getFinalPanelAdapter();

    LoginPanelController getLoginPanelAdapter();

    ActivationKeyPanelController getActivationKeyPanelAdapter();    

    UserNamePanelController getUserNamePanelAdapter();      

    WelcomePanelController getWelcomePanelAdapter();

    NextStepsPanelController getNextStepsPanelAdapter();

    ApplicationView getApplicationView();

    /**
     * Forward navigation takes the show-panel command for the target panel; backPanel takes no
     * argument.
     */
    void nextPanel(ShowPanelCommand cmd);
    
    void backPanel();
    
    /**
     * Takes the same ErrorMessage type that ShowUnprocessedLicenseFileCommand sends through the
     * model.
     */
    void dispatch(ErrorMessage message);

    public ActivationModel getModel();

    public void exit();

    /**
     * helpButton and getLocalizedHelpPath take a help key of the kind panel controllers return
     * from getHelpPath, such as help.key or help.other.
     */
    public void helpButton(String helpPath);

    public ControllerCommandFactory getCommandFactory();

    public String getLocalizedHelpPath(String helpPath);
}
