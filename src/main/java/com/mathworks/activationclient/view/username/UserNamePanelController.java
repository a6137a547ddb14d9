package com.mathworks.activationclient.view.username;

import com.mathworks.activationclient.view.PanelControllerInterface;

/**
 * Controller of the user name page.
 */
public interface UserNamePanelController extends PanelControllerInterface {
    void setPanel(UserNamePanel panel);

    void updateMyUserName(String userName);
}
