/*
 * Stand-in for the outside installer-utilities library (instutil): one web-service call, with its
 * outcome and result. A refused or failed call is reported through the view.
 */
package com.mathworks.instutil.services;

import java.util.ResourceBundle;
import java.util.concurrent.Callable;

public class ServiceThread implements Runnable {
    private static final String RESOURCES = "com.mathworks.instutil.services.RES_services";

    private final ServiceThreadView view;
    private final Callable<?> call;
    private ServiceThreadState status;
    private Object result;

    ServiceThread(ServiceThreadView view, Callable<?> call) {
        this.view = view;
        this.call = call;
    }

    /**
     * Makes the call on the calling thread. On success the result is kept; on any exception the
     * status is FAIL, the result null, and the view gets the exception's message as the reason.
     */
    public void run() {
        try {
            result = call.call();
            status = ServiceThreadState.SUCCESS;
        } catch (Exception e) {
            result = null;
            status = ServiceThreadState.FAIL;
            String reason = e.getMessage() != null ? e.getMessage() : e.toString();
            view.error(ResourceBundle.getBundle(RESOURCES).getString("error.title"), reason);
        }
    }

    /**
     * Same as run: the call is made on the calling thread and has ended on return. The stand-in
     * services answer at once, so this does not hold up the Swing event thread.
     */
    public void startAndWait() {
        run();
    }

    /** How the call ended, or null before it has run. */
    public ServiceThreadState getStatus() {
        return status;
    }

    /**
     * What the call returned; null when it failed or returns nothing. Typed by the caller, as
     * each call returns its own kind of result.
     */
    @SuppressWarnings("unchecked")
    public <T> T getResult() {
        return (T) result;
    }
}
