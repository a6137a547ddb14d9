/*
 * Adds to the common page interface one call that sets the confirmation text.
 */
package com.mathworks.activationclient.view.confirm;

import com.mathworks.activationclient.view.PanelInterface;

/**
 * The confirmation page.
 */
public interface ConfirmationPanel extends PanelInterface {
    void setConfirmationText(String confirmationText);
}
