package com.mathworks.activationclient.model;

import com.mathworks.activationclient.model.message.ActivationMessage;

/**
 * Receives every message the model sends.
 */
public interface ActivationModelObserver {
    void sendMessage(ActivationMessage message);
}
