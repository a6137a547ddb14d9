/*
 * Stand-in for the outside web-service client library (mlwebservices): the sign-in service, run
 * in process. Any non-empty email and password sign in and get a fresh token.
 */
package com.mathworks.mlwebservices;

import com.mathworks.webproxy.ProxyConfiguration;

import java.rmi.RemoteException;
import java.util.UUID;

public class DefaultLoginService extends InProcessService implements LoginService {
    /** The proxy is not used: nothing goes over the network. */
    public DefaultLoginService(ProxyConfiguration proxyConfiguration) {
    }

    /** Returns a new random token, or refuses an empty or missing email or password. */
    public String login(String email, String password) throws RemoteException {
        if (email == null || email.isEmpty() || password == null || password.isEmpty()) {
            throw new RemoteException("The sign-in service needs an email address and a password.");
        }
        return UUID.randomUUID().toString();
    }
}
