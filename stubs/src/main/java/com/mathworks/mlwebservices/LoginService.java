/*
 * Stand-in for the outside web-service client library (mlwebservices): the sign-in service.
 */
package com.mathworks.mlwebservices;

import java.rmi.RemoteException;

public interface LoginService extends Service {
    /** Signs in and returns the security token for the session. */
    String login(String email, String password) throws RemoteException;
}
