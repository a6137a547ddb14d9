/*
 * Lets a controller switch the page between self and another person, mark the user name as
 * required or not, and fill its user name and the other person's fields.
 */
package com.mathworks.activationclient.view.other;

import com.mathworks.activationclient.view.PanelInterface;

/**
 * The page for activating for oneself or for another person.
 */
public interface ActivateOtherPanel extends PanelInterface {
    void setUserNameFieldText(String userName);

    void setActivatingOther();

    void setActivatingSelf();

    void setUserNameRequired(boolean required);

    void setOtherFirstName(String firstName);

    void setOtherLastName(String lastName);

    void setOtherEmailAddress(String emailAddress);

    void setOtherUserName(String userName);
}
