/*
 * Activation state for anonymous activation: notifyState announces it with an ActivatingAnon
 * message, activate delegates straight to the web service caller's activateAnonymous, and
 * getAccount returns the model's main account.
 */
package com.mathworks.activationclient.model.states;

import com.mathworks.activationclient.model.ActivationModel;
import com.mathworks.activationclient.model.WebServiceCaller;
import com.mathworks.activationclient.model.message.ActivatingAnon;
import com.mathworks.activationclient.model.message.ValidDataForActivateAnon;
import com.mathworks.mlwebservices.Account;

class ActivateAnonState implements ActivateState
{
    private final ActivationModel activationModel;
    private final WebServiceCaller webServiceCaller;

    ActivateAnonState(ActivationModel activationModel, WebServiceCaller webServiceCaller)
    {
        this.activationModel = activationModel;
        this.webServiceCaller = webServiceCaller;
    }

    public void notifyState()
    {
        activationModel.sendMessage( new ActivatingAnon() );
    }

    public void validate()
    {
        // No fields are checked here; the validity message always carries false.
        activationModel.sendMessage(new ValidDataForActivateAnon(false));
    }

    public String activate()
    {
        return webServiceCaller.activateAnonymous();
    }

    public Account getAccount()
    {
        return activationModel.getAccount();
    }
}
