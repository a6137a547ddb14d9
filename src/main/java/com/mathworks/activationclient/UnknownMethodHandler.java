package com.mathworks.activationclient;

/**
 * Told by DoubleDispatch when the receiver has no dispatch overload for a message.
 */
public interface UnknownMethodHandler {
    void execute(Object receiver, NoSuchMethodException exception);
}
