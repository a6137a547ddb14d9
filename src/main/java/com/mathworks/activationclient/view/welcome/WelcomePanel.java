/*
 * Contract for the welcome page: beyond the shared panel calls it exposes the wizard context, a
 * recommendation flag, a pre-login marker and the DcAnonymous state.
 */
package com.mathworks.activationclient.view.welcome;

import com.mathworks.activationclient.view.PanelInterface;
import com.mathworks.instwiz.InstWizardIntf;

/**
 * The first page: online or offline activation.
 */
public interface WelcomePanel extends PanelInterface {
    InstWizardIntf getApp();

    void setRecommended(boolean recommend);

    void setPreLoggedIn();

    void setDcAnonymous(boolean anonymous);

    boolean isDcAnonymous();
}
