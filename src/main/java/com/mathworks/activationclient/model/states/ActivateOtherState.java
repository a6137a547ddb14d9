/*
 * Activation state for activating on behalf of another person. It validates and activates against
 * the model's other account, while the entitlement comes from the main account's selection.
 */
package com.mathworks.activationclient.model.states;

import com.mathworks.activationclient.model.ActivationModel;
import com.mathworks.activationclient.model.WebServiceCaller;
import com.mathworks.activationclient.model.message.ActivatingForOther;
import com.mathworks.activationclient.model.message.ValidDataForActivateOther;
import com.mathworks.instwiz.EmailValidator;
import com.mathworks.internal.mwaws.client.v5.MWAEntitlement;
import com.mathworks.mlwebservices.Account;

public class ActivateOtherState implements ActivateState
{
    private final ActivationModel activationModel;
    private final WebServiceCaller webServiceCaller;

    ActivateOtherState(ActivationModel activationModel, WebServiceCaller webServiceCaller)
    {
        this.activationModel = activationModel;
        this.webServiceCaller = webServiceCaller;
    }

    public void notifyState()
    {
        activationModel.sendMessage(new ActivatingForOther());
    }

    public void validate()
    {
        // Stays false when no entitlement is selected or a required name field is empty, so the
        // email check only runs once the names pass.
        boolean valid = false;
        Account otherAccount = activationModel.getOtherAccount();
        String first = otherAccount.getFirstName();
        String last  = otherAccount.getLastName();
        String email = otherAccount.getEmailAddress();
        String user  = otherAccount.getUserName();
        MWAEntitlement entitlement = activationModel.getAccount().getSelectedEntitlement();
        if (null != entitlement )
        {
            // Entitlements whose activation type id is "186" also require a user name. For
            // example, first "A", last "B" and user "" gives false here, while any other type id
            // would go on to the email check.
            if ( entitlement.getActivationTypeId().equalsIgnoreCase("186")  )
            {
                if ( !("".equalsIgnoreCase(first) || "".equalsIgnoreCase(last) || "".equalsIgnoreCase(user )) )
                {
                    valid = EmailValidator.validate( email );
                }
            } else {
                if ( !("".equalsIgnoreCase(first) || "".equalsIgnoreCase(last )) )
                {
                    valid = EmailValidator.validate( email );
                }
            }
        }
        activationModel.sendMessage(new ValidDataForActivateOther(valid));
    }

    public String activate()
    {
        return webServiceCaller.activateOther();
    }

    /**
     * Returns the other account, unlike the other states, which return the model's main account.
     */
    public Account getAccount()
    {
        return activationModel.getOtherAccount();
    }

}
