package com.mathworks.activationclient.view.username;

import com.mathworks.activationclient.view.PanelInterface;

/**
 * The page asking for the user name.
 */
public interface UserNamePanel extends PanelInterface {
    void setUserNameTextField(String userName);
}
