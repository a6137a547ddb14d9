package com.mathworks.activationclient.command;

import com.mathworks.activationclient.controller.ApplicationView;
import com.mathworks.activationclient.controller.ShowPanelCommandAdapter;

class ShowWelcomePanel extends ShowPanelCommandAdapter
{
    @Override
    public void show(ApplicationView view)
    {
        view.showWelcomePanel();
    }
}
