/*
 * Stand-in for the outside web-service client library (mlwebservices): makes empty accounts.
 */
package com.mathworks.mlwebservices;

public interface AccountFactory {
    Account createAccount();
}
