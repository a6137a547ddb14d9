/*
 * Stand-in for the outside wizard library (instwiz): the name of a wizard component.
 */
package com.mathworks.instwiz.resources;

/**
 * Implemented by the applications' enums of component names. The factories give each component
 * they create the toString() of its name as its Swing name, so tests can find it.
 */
public interface ComponentName {
}
