/*
 * Stand-in for the outside web-service client library (mlwebservices): a web service the client
 * binds to before calling it.
 */
package com.mathworks.mlwebservices;

import java.rmi.RemoteException;

public interface Service {
    /** Connects to the service. */
    void bind() throws RemoteException;

    boolean isConnected();

    void disconnect();

    /** The longest a bind may take, in the caller's unit. */
    void setBindTimeout(int timeout);

    void setEndpointURL(String url);

    /** The endpoint set last, or null when none was set. */
    String getEndpointURL();

    void setTrack(String track);

    void setProtocol(String protocol);
}
