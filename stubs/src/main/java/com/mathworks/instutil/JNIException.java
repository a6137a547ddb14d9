/*
 * Stand-in for the outside installer-utilities library (instutil): the failure to load a native
 * helper.
 */
package com.mathworks.instutil;

/**
 * Declared by the constructors of the machine and file helpers. Their Java versions load no native
 * library, so they do not throw it; callers still handle it.
 */
public class JNIException extends Exception {
    private static final long serialVersionUID = 1L;
}
