/*
 * Stand-in for the outside installer-utilities library (instutil): a connection test that the
 * proxy dialog runs after its settings change.
 */
package com.mathworks.instutil.services;

public interface ProxyTester extends Runnable {
    boolean isSuccess();
}
