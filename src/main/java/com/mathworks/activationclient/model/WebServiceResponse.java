/*
 * Pairs a web service call's thread state with its typed result.
 */
package com.mathworks.activationclient.model;

import com.mathworks.instutil.services.ServiceThreadState;

public interface WebServiceResponse<T>
{
    ServiceThreadState getState();

    T getResult();
}
