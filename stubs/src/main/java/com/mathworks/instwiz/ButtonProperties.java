/*
 * Stand-in for the outside wizard library (instwiz): the label, mnemonic and accessible name of a
 * button, read from a resource bundle.
 */
package com.mathworks.instwiz;

import com.mathworks.instutil.InstUtilResourceBundle;

public interface ButtonProperties {
    String getText(InstUtilResourceBundle bundle);

    /** A key code such as 'N' for KeyEvent.VK_N, or 0 for none. */
    int getMnemonic(InstUtilResourceBundle bundle);

    String getAccessibleName(InstUtilResourceBundle bundle);
}
