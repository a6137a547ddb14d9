/*
 * Serves the activation key page: it supplies the key mask and a root directory, and receives the
 * key through updateActivationKey.
 */
package com.mathworks.activationclient.view.key;

import com.mathworks.activationclient.view.PanelControllerInterface;

/**
 * Controller of the activation key page.
 */
public interface ActivationKeyPanelController extends PanelControllerInterface {
    void setPanel(ActivationKeyPanel panel);

    String getActivationKeyMask();

    void updateActivationKey(String activationKey);

    String getRootDir();
}
