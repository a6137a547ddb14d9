/*
 * Declares the callbacks a create-account panel uses to hand each edited field value to its
 * handler, to read and store the activation key, and to receive the panel it drives.
 */
package com.mathworks.activationclient.view.create;

import com.mathworks.activationclient.view.PanelControllerInterface;

public interface CreateAccountPanelController extends PanelControllerInterface
{
    void setPanel(CreateAccountPanel panel);

    String getActivationKeyMask();

    String getActivationKey();

    void setActivationKey(String key);

    void updateEmailAddress(String email);

    void updateFirstName(String firstName);

    void updateLastName(String lastName);

    void updatePassword(String password);

    void updateRetypedEmailAddress(String retypedEmailAddress);

    void updateRetypedPassword(String retypedPassword);
}
