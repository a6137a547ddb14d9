package com.mathworks.activationclient.command;

import com.mathworks.activationclient.controller.ApplicationView;
import com.mathworks.activationclient.controller.ShowPanelCommandAdapter;

class ShowUserNamePanel extends ShowPanelCommandAdapter {

    @Override
    public void show(ApplicationView view)
    {
        view.showUserNamePanel();
    }
}
