/*
 * Stand-in for the outside wizard library (instwiz): the wizard's standard buttons, labelled from
 * the wizard's own texts.
 */
package com.mathworks.instwiz;

import com.mathworks.instutil.InstUtilResourceBundle;

import java.util.Locale;

/**
 * Each constant reads "wi.button.NAME" (the label) and "wi.button.NAME.mnemonic" (one letter)
 * from the bundle it is given; a WIResourceBundle holds both.
 */
public enum WIButtonProperties implements ButtonProperties {
    BACK, NEXT, CANCEL, HELP, FINISH, CLOSE, PRINT, BROWSE, ADVANCED, OK;

    private String key() {
        return "wi.button." + name().toLowerCase(Locale.ROOT);
    }

    public String getText(InstUtilResourceBundle bundle) {
        return bundle.getString(key());
    }

    public int getMnemonic(InstUtilResourceBundle bundle) {
        final String letter = bundle.getString(key() + ".mnemonic");
        return letter.isEmpty() ? 0 : Character.toUpperCase(letter.charAt(0));
    }

    public String getAccessibleName(InstUtilResourceBundle bundle) {
        return getText(bundle);
    }
}
