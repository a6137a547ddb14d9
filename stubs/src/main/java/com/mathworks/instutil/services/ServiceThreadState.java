/*
 * Stand-in for the outside installer-utilities library (instutil): how a web-service call ended.
 */
package com.mathworks.instutil.services;

public enum ServiceThreadState {
    SUCCESS, FAIL, CANCELLED
}
