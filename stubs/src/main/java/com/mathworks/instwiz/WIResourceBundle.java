/*
 * Stand-in for the outside wizard library (instwiz): the wizard's chain of resource bundles, with
 * the wizard's own texts (button labels and the like) underneath the application's.
 */
package com.mathworks.instwiz;

import com.mathworks.instutil.InstUtilExceptionHandler;
import com.mathworks.instutil.InstUtilResourceBundle;
import com.mathworks.instwiz.arch.ArchGui;

public class WIResourceBundle extends InstUtilResourceBundle {
    private static final String WIZARD_TEXTS = "com.mathworks.instwiz.resources.RES_instwiz";

    /**
     * Reads baseName, which wins any key it shares with the wizard's own texts. A missing bundle
     * throws MissingResourceException. The handler and the platform GUI are taken for the callers;
     * this stand-in keeps no platform-specific texts, so it does not need them.
     */
    public WIResourceBundle(String baseName, InstUtilExceptionHandler handler, ArchGui gui) {
        super(WIZARD_TEXTS);
        addBundle(baseName);
    }

    /** Adds a bundle that wins every key it holds over the bundles added before it. */
    public void addResource(String baseName) {
        addBundle(baseName);
    }
}
