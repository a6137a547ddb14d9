package com.mathworks.activationclient.model.message;

/**
 * A message the model sends to its observers. Messages are immutable, so one instance may be sent
 * any number of times.
 */
public interface ActivationMessage {
}
