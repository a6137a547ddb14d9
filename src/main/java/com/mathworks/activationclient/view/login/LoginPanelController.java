/*
 * Takes the login page's input: three calls pick one of the page's three options, and the other
 * setters receive the email, the password and the licence file.
 */
package com.mathworks.activationclient.view.login;

import com.mathworks.activationclient.view.PanelControllerInterface;

/**
 * Controller of the login page.
 */
public interface LoginPanelController extends PanelControllerInterface {
    void setPanel(LoginPanel panel);

    void setPassword(String password);

    void setEmailAddress(String emailAddress);

    void setLoggingIn();

    void setCreatingAccount();

    void setActivatingOnlineFromLicenseFile();

    void setLicenseFile(String licenseFile);
}
