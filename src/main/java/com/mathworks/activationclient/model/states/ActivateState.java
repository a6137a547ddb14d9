package com.mathworks.activationclient.model.states;

import com.mathworks.mlwebservices.Account;

/**
 * One way of activating. A state reports itself and its validity through the model's messages.
 */
public interface ActivateState {
    void notifyState();

    void validate();

    /**
     * Returns the licence text, or null or "" on failure.
     */
    String activate();

    Account getAccount();
}
