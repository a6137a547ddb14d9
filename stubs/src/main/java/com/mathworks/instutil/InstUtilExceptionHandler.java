/*
 * Stand-in for the outside installer-utilities library (instutil): the handler that reported
 * exceptions are passed to.
 */
package com.mathworks.instutil;

public interface InstUtilExceptionHandler {
    void exception(Throwable e);

    void exception(Throwable e, boolean fatal);
}
