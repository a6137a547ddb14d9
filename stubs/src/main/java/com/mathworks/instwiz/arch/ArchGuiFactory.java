/*
 * Stand-in for the outside wizard library (instwiz): makes the GUI helpers of the platform the
 * program runs on.
 */
package com.mathworks.instwiz.arch;

public interface ArchGuiFactory {
    ArchGui create();
}
