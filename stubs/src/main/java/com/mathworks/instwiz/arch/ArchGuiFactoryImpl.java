/*
 * Stand-in for the outside wizard library (instwiz): the platform GUI helpers. Swing's own
 * dialogs serve on every platform, so there is one kind.
 */
package com.mathworks.instwiz.arch;

public class ArchGuiFactoryImpl implements ArchGuiFactory {
    public ArchGui create() {
        return new ArchGui();
    }
}
