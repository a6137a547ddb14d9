/*
 * Handles the confirmation page's buttons; ConfirmationPanelFactory.createPanel calls setPanel
 * with each page it builds.
 */
package com.mathworks.activationclient.view.confirm;

import com.mathworks.activationclient.view.PanelControllerInterface;

/**
 * Controller of the confirmation page.
 */
public interface ConfirmationPanelController extends PanelControllerInterface {
    void setPanel(ConfirmationPanel panel);
}
