/*
 * Asks the view to display the panel for activating another person.
 */
package com.mathworks.activationclient.command;

import com.mathworks.activationclient.controller.ApplicationView;
import com.mathworks.activationclient.controller.ShowPanelCommandAdapter;

class ShowActivateOtherPanel extends ShowPanelCommandAdapter {
    public void show(ApplicationView view) {
        view.showActivateOtherPanel();
    }
}
