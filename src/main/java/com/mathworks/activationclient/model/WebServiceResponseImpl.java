/*
 * Immutable holder for a web service call's thread state and result; both are fixed at
 * construction and returned by the getters as given, with null stored unchanged.
 */
package com.mathworks.activationclient.model;

import com.mathworks.instutil.services.ServiceThreadState;

public final class WebServiceResponseImpl<T> implements WebServiceResponse<T>
{
    private final ServiceThreadState serviceThreadState;
    private final T result;

    public WebServiceResponseImpl(ServiceThreadState serviceThreadState, T result)
    {
        this.serviceThreadState = serviceThreadState;
        this.result = result;
    }

    public ServiceThreadState getState()
    {
        return serviceThreadState;
    }

    public T getResult()
    {
        return result;
    }
}
