/*
 * Activation state for when no activation is taking place: notifyState and validate do nothing,
 * activate returns an empty string, and getAccount returns the model's main account.
 */
package com.mathworks.activationclient.model.states;

import com.mathworks.activationclient.model.ActivationModel;
import com.mathworks.mlwebservices.Account;

class ActivateNoOpState implements ActivateState
{
    private final ActivationModel activationModel;

    ActivateNoOpState(ActivationModel activationModel)
    {
        this.activationModel = activationModel;
    }

    public void notifyState()
    {
    }

    public void validate()
    {
    }

    public String activate()
    {
        return "";
    }

    public Account getAccount()
    {
        return activationModel.getAccount();
    }
}
