package com.mathworks.activationclient;

import com.mathworks.instutil.InstUtilExceptionHandler;

/**
 * The interactive activation client. Exceptions reported to the application are passed to it.
 */
interface ActivationClient extends InstUtilExceptionHandler {
    void start();
}
