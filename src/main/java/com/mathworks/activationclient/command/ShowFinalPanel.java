/*
 * Show-panel command whose show hook tells the given application view to display the final panel.
 */
package com.mathworks.activationclient.command;

import com.mathworks.activationclient.controller.ApplicationView;
import com.mathworks.activationclient.controller.ShowPanelCommandAdapter;

class ShowFinalPanel extends ShowPanelCommandAdapter
{
    @Override
    public void show(ApplicationView view)
    {
        view.showFinalPanel();
    }
}
