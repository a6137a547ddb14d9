package com.mathworks.activationclient.view.emailverification;

import com.mathworks.activationclient.view.PanelInterface;

/**
 * Interface between the panel that knows about swing, and the panel controller, which does not.
 */
public interface EmailVerificationPanel extends PanelInterface {
}
