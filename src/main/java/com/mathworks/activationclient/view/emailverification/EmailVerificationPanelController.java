package com.mathworks.activationclient.view.emailverification;

import com.mathworks.activationclient.view.PanelControllerInterface;

/**
 * Interface between the controller that does not know about swing, and the panel, which does.
 */
public interface EmailVerificationPanelController extends PanelControllerInterface {
    /**
     * EmailVerificationPanelFactory calls this right after constructing the panel, before
     * returning it.
     */
    void setPanel(EmailVerificationPanel panel);
}
