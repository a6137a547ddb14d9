/*
 * Final show-panel command that asks the application view to display the email verification panel
 * when its show hook runs.
 */
package com.mathworks.activationclient.command;

import com.mathworks.activationclient.controller.ApplicationView;
import com.mathworks.activationclient.controller.ShowPanelCommandAdapter;

public final class ShowEmailVerificationPanel extends ShowPanelCommandAdapter {
    @Override
    public void show(final ApplicationView view) {
        view.showEmailVerificationPanel();
    }
}
