/*
 * Show-panel command whose show hook tells the given application view to display the create
 * account panel.
 */
package com.mathworks.activationclient.command;

import com.mathworks.activationclient.controller.ApplicationView;
import com.mathworks.activationclient.controller.ShowPanelCommandAdapter;

class ShowCreateAccountPanel extends ShowPanelCommandAdapter {
    @Override
    public void show(ApplicationView view)
    {
        view.showCreateAccountPanel();
    }
}
