/*
 * Stand-in for the outside wizard library (instwiz): a page the wizard can turn to.
 */
package com.mathworks.instwiz;

public interface Flippable {
    /** Makes this page the one the wizard shows. */
    void flipBackTo();
}
