/*
 * Controller behind the activate-other panel, where the user activates either for themselves or
 * for another person. Setter calls from the panel are forwarded one-to-one to the model, and the
 * model's answers are handled by the overloaded dispatch methods, one per message type. These
 * handlers switch the panel between self and other mode, fill in the other person's fields, and
 * set or clear the Next button command. setPanel has to run once before any message is handled,
 * because every dispatch that touches the panel uses the stored field.
 */
package com.mathworks.activationclient.controller;

import com.mathworks.activationclient.command.ControllerCommandFactory;
import com.mathworks.activationclient.model.ActivationModel;
import com.mathworks.activationclient.model.message.ActivatingForOther;
import com.mathworks.activationclient.model.message.ActivatingForSelf;
import com.mathworks.activationclient.model.message.IsLicenseAdmin;
import com.mathworks.activationclient.model.message.LeuData;
import com.mathworks.activationclient.model.message.UserNameRequired;
import com.mathworks.activationclient.model.message.ValidDataForActivateOther;
import com.mathworks.activationclient.model.message.ValidDataForActivateSelf;
import com.mathworks.activationclient.view.other.ActivateOtherPanel;
import com.mathworks.activationclient.view.other.ActivateOtherPanelController;

public class ActivateOtherPanelControllerImpl extends BasePanelController implements ActivateOtherPanelController
{
    /**
     * Bound once by setPanel; null until then, so dispatch handlers that use it need it set first.
     */
    private ActivateOtherPanel panel;

    public ActivateOtherPanelControllerImpl(
        ApplicationController controller,
        ActivationModel model,
        ControllerCommandFactory commandFactory)
    {
        super(controller, model, commandFactory);
    }

    @Override
    public final void setPanel(ActivateOtherPanel panel)
    {
        // The assertion rejects a second binding when assertions are enabled; panel is stored
        // before notifyActivateState so that handlers reached from that notification do not meet a
        // null panel.
        assert(null == this.panel);

        this.panel = panel;
        final String userName = model.getUserName();
        // Prefills the user name field with the model's current user name before state is
        // announced.
        this.panel.setUserNameFieldText(userName);
        model.notifyActivateState();
        super.setPanel(panel);
    }

    @Override
    public void activatingForOther()
    {
        model.activatingForOther();
    }

    @Override
    public void activatingForSelf()
    {
        model.activatingForSelf();
    }

    @Override
    public void setUserNameForSelf(String userName)
    {
        model.setUserNameForSelf(userName);
    }

    @Override
    public void setFirstNameForOther(String firstName)
    {
        model.setFirstNameForOther(firstName);
    }

    @Override
    public void setLastNameForOther(String lastName)
    {
        model.setLastNameForOther(lastName);
    }

    @Override
    public void setEmailForOther(String email)
    {
        model.setEmailForOther(email);
    }

    @Override
    public void setUserNameForOther(String userName)
    {
        model.setUserNameForOther(userName);
    }

    void dispatch(ActivatingForOther isActivatingOther)
    {
        panel.setActivatingOther();
    }

    void dispatch(ActivatingForSelf isActivatingSelf)
    {
        panel.setActivatingSelf();
    }

    void dispatch(UserNameRequired userNameRequired)
    {
        panel.setUserNameRequired(userNameRequired.getValue());
    }

    void dispatch(IsLicenseAdmin isLicenseAdmin)
    {
        // don't enable/disable activate for other panel based on this
    }

    void dispatch(ValidDataForActivateSelf validData)
    {
        //
        // Enable next button only if having valid user name
        //
        if (validData.getValue()) {
            // Activating for self needs no profile step, so a valid user name leads straight to
            // the confirmation panel.
            setNextButtonCommand(commandFactory.createShowConfirmationPanelCommand());
        } else {
            setNextButtonCommand(null);
        }
    }

    void dispatch(ValidDataForActivateOther validData)
    {
        //
        // Enable next button only if having valid data for the other user
        //
        if (validData.getValue()) {
            // Valid data for another person leads to creating that person's profile rather than to
            // confirmation.
            setNextButtonCommand(commandFactory.createCreateProfileForOtherCommand());
        } else {
            setNextButtonCommand(null);
        }
    }

    /**
     * Copies first name, last name and email from the LeuData message into the other-user fields
     * and blanks the user name, so a name typed for an earlier person is not kept.
     */
    void dispatch(LeuData leu)
    {
        panel.setOtherFirstName(leu.getFirstName());
        panel.setOtherLastName(leu.getLastName());
        panel.setOtherEmailAddress(leu.getEmailAddress());
        panel.setOtherUserName("");
    }

    @Override
    String getHelpPath()
    {
        return "help.other";
    }
}
