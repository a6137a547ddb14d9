package com.mathworks.activationclient.view.options;

import com.mathworks.activationclient.view.PanelInterface;

/**
 * The offline options page: with or without a licence file.
 */
public interface ActivationOptionsPanel extends PanelInterface {
    void setLicenseSelectionEnabled(boolean enabled);
}
