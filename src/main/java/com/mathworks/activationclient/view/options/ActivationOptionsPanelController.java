/*
 * Takes the offline options choice and the licence file name;
 * ActivationOptionsPanelFactory.createPanel hands it each page it builds through setPanel.
 */
package com.mathworks.activationclient.view.options;

import com.mathworks.activationclient.view.PanelControllerInterface;

/**
 * Controller of the offline options page.
 */
public interface ActivationOptionsPanelController extends PanelControllerInterface {
    void setPanel(ActivationOptionsPanel panel);

    void activatingFromLicenseFile(boolean fromLicenseFile);

    void setLicenseFile(String licenseFile);
}
