/*
 * Activation state for activating the user's own account: notifyState announces it, activate
 * delegates to the web service caller's activateSelf, and getAccount returns the model's main
 * account.
 */
package com.mathworks.activationclient.model.states;

import com.mathworks.activationclient.model.ActivationModel;
import com.mathworks.activationclient.model.WebServiceCaller;
import com.mathworks.activationclient.model.message.ActivatingForSelf;
import com.mathworks.activationclient.model.message.ValidDataForActivateSelf;
import com.mathworks.mlwebservices.Account;

class ActivateSelfState implements ActivateState
{
    private final ActivationModel activationModel;
    private final WebServiceCaller webServiceCaller;

    ActivateSelfState(ActivationModel activationModel, WebServiceCaller webServiceCaller)
    {
        this.activationModel = activationModel;
        this.webServiceCaller = webServiceCaller;
    }

    public void notifyState()
    {
        activationModel.sendMessage(new ActivatingForSelf());
    }

    public void validate()
    {
        // Valid only when the main account's user name is non-null and non-empty; both a null name
        // and "" send false.
        boolean validSelf = false;
        String userName = activationModel.getAccount().getUserName();
        if ( null != userName )
        {
            if ( !"".equalsIgnoreCase(userName) )
            {
                validSelf = true;
            }
        }
        activationModel.sendMessage(new ValidDataForActivateSelf(validSelf));
    }

    public String activate()
    {
        return webServiceCaller.activateSelf();
    }

    public Account getAccount()
    {
        return activationModel.getAccount();
    }

}
