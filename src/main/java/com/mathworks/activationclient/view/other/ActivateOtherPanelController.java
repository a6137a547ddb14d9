/*
 * Receives the page's choice of self or another person, plus the typed user names, names and
 * email; ActivateOtherPanelFactory.createPanel calls setPanel with each page it builds.
 */
package com.mathworks.activationclient.view.other;

import com.mathworks.activationclient.view.PanelControllerInterface;

/**
 * Controller of the page for activating for oneself or another person.
 */
public interface ActivateOtherPanelController extends PanelControllerInterface {
    void setPanel(ActivateOtherPanel panel);

    void activatingForOther();

    void activatingForSelf();

    void setUserNameForSelf(String userName);

    void setFirstNameForOther(String firstName);

    void setLastNameForOther(String lastName);

    void setEmailForOther(String email);

    void setUserNameForOther(String userName);

    String getRootDir();
}
