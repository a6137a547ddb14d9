/*
 * Stand-in for the outside installer-utilities library (instutil): where a service thread reports
 * a refused or failed call. The wizard shows it in a dialog; the silent mode logs it.
 */
package com.mathworks.instutil.services;

import com.mathworks.instutil.InstUtilExceptionHandler;

public interface ServiceThreadView extends InstUtilExceptionHandler {
    void error(String title, String message);
}
