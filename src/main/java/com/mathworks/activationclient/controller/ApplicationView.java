/*
 * Declares what the controllers need from the wizard window: one show method per page, logging and
 * verbosity settings, resource lookup, and a back-reference to the ApplicationController.
 * getResources and done, which the controllers call, are inherited from InstWizardIntf rather than
 * declared here.
 */
package com.mathworks.activationclient.controller;

import com.mathworks.instwiz.InstWizardIntf;

public interface ApplicationView extends InstWizardIntf {
    void setApplicationController(ApplicationController controller);

    void showActivateOtherPanel();

    void showActivationOptionsPanel();

    void showActivationTypePanel();

    void showConfirmationPanel();

    void showCreateAccountPanel();

    void showEntitlementSelectionPanel();

    void showFinalPanel();

    void showLoginPanel();

    void showActivationKeyPanel();

    void showUserNamePanel();

    void showWelcomePanel();

    void showNextStepsPanel();

    void setVerbose(boolean verbose);

    String getResource(String key);

    void setLogLevel(String logLevel);

    void setLogPath(String logFilePath);

    void showLicenseFileRetrievalPanel();

    void showEmailVerificationPanel();
}
