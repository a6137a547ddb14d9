package com.mathworks.activationclient.silent;

import com.mathworks.instutil.InstUtilExceptionHandler;

/**
 * Activates without a user interface. Exceptions reported to the application are passed to it.
 */
public interface SilentActivationController extends InstUtilExceptionHandler {
    boolean activate();
}
