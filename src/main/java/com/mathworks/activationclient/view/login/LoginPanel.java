package com.mathworks.activationclient.view.login;

import com.mathworks.activationclient.view.PanelInterface;

/**
 * The login page, with its three choices: log in, create an account or use a licence file.
 */
public interface LoginPanel extends PanelInterface {
    void setLoggingInOption();

    void setCreateAccountOption();

    void setProvideLicenseFile();

    void setLicenseTextFieldEnabled(boolean enabled);

    void setBrowseButtonEnabled(boolean enabled);

    void setEmailTextFieldEnabled(boolean enabled);

    void setPasswordFieldEnabled(boolean enabled);
}
