/*
 * Collects the account-creation form one field at a time and asks the model to validate the full
 * set after every change. The model's ValidCreateAccountData answer decides Next. A true answer
 * builds a create-account-for-self command from the values held at that moment; a false one clears
 * the command and disables the button.
 */
package com.mathworks.activationclient.controller;

import com.mathworks.activationclient.command.ControllerCommandFactory;
import com.mathworks.activationclient.model.ActivationModel;
import com.mathworks.activationclient.model.message.ValidCreateAccountData;
import com.mathworks.activationclient.view.create.CreateAccountPanel;
import com.mathworks.activationclient.view.create.CreateAccountPanelController;

public class CreateAccountPanelControllerImpl extends BasePanelController
    implements CreateAccountPanelController {

    private CreateAccountPanel panel;
    /**
     * All seven form values start null, so the first updates validate with the other fields still
     * null.
     */
    private String emailAddress;
    private String firstName;
    private String lastName;
    private String activationKey;
    private String password;
    private String retypedEmailAddress;
    private String retypedPassword;

    public CreateAccountPanelControllerImpl(
        ApplicationController controller,
        ActivationModel model,
        ControllerCommandFactory commandFactory
    ) {
        super(controller, model, commandFactory);
    }

    /**
     * super.setPanel replays queued messages first and Next is cleared afterwards, so the page
     * opens with Next disabled even if a queued validation message had enabled it.
     */
    @Override
    public final void setPanel(CreateAccountPanel panel) {
        assert (null == this.panel);
        this.panel = panel;
        super.setPanel(panel);
        setNextButtonCommand(null);
    }

    public String getActivationKeyMask() {
        return model.getActivationKeyMask();
    }

    /**
     * Returns the model's initial key, not the activationKey field set through setActivationKey.
     */
    public String getActivationKey() {
        return model.getInitialActivationKey();
    }

    /**
     * Each updater stores its value, then passes all seven current values, always in the same
     * order, to validateCreateAccountData.
     */
    public void updateEmailAddress(String emailaddress) {
        this.emailAddress = emailaddress;
		model.validateCreateAccountData(emailAddress, retypedEmailAddress, password,
                                        retypedPassword, firstName, lastName, activationKey);
    }


    public void updateFirstName(String firstname) {
        this.firstName = firstname;
		model.validateCreateAccountData(emailAddress, retypedEmailAddress, password,
                                        retypedPassword, firstName, lastName, activationKey);
    }

    public void updateLastName(String lastname) {
        this.lastName = lastname;
		model.validateCreateAccountData(emailAddress, retypedEmailAddress, password,
                                        retypedPassword, firstName, lastName, activationKey);
    }


    public void updatePassword(String passwd) {
        this.password = passwd;
        model.validateCreateAccountData(emailAddress, retypedEmailAddress, password,
                                        retypedPassword, firstName, lastName, activationKey);
    }

    public void updateRetypedEmailAddress(String retypedemail) {
        this.retypedEmailAddress = retypedemail;
		model.validateCreateAccountData(emailAddress, retypedEmailAddress, password,
                                        retypedPassword, firstName, lastName, activationKey);
    }

    public void updateRetypedPassword(String retypedpassword) {
        this.retypedPassword = retypedpassword;

		model.validateCreateAccountData(emailAddress, retypedEmailAddress, password,
                                        retypedPassword, firstName, lastName, activationKey);
    }

    public void setActivationKey(String activationkey) {
        this.activationKey = activationkey;

		model.validateCreateAccountData(emailAddress, retypedEmailAddress, password,
                                        retypedPassword, firstName, lastName, activationKey);
    }

    /**
     * The command receives the field values current at this moment, so a later edit takes effect
     * only after the next validation answer replaces the command.
     */
    void dispatch(ValidCreateAccountData aMessage) {
        if(aMessage.getValue())  {
            setNextButtonCommand(commandFactory.createCreateAccountForSelfCommand(
                emailAddress,
                retypedEmailAddress,
                password,
                retypedPassword,
                firstName,
                lastName,
                activationKey
            ));
        } else {
            setNextButtonCommand(null); // Disables the 'Next' button.
        }
    }

    @Override
    String getHelpPath() {
        return "help.create";
    }
}
