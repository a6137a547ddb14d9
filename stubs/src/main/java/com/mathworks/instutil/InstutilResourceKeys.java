/*
 * Stand-in for the outside installer-utilities library (instutil): the library's own message texts.
 */
package com.mathworks.instutil;

import java.text.MessageFormat;
import java.util.ResourceBundle;

public enum InstutilResourceKeys {
    ERROR_LICENSEFILE_FOLDER("error.licensefile.folder"),
    ERROR_LICENSEFILE_TITLE("error.licensefile.title"),
    ERROR_LICENSEFILE_EXCEPTION("error.licensefile.exception"),
    ERROR_LICENSEFILE_WRITE("error.licensefile.write");

    private static final String BUNDLE = "com.mathworks.instutil.resources.RES_instutil";

    private final String key;

    InstutilResourceKeys(final String key) {
        this.key = key;
    }

    /**
     * The text for this key with args filling its {0}, {1}... placeholders.
     */
    public String getString(final Object[] args) {
        return MessageFormat.format(ResourceBundle.getBundle(BUNDLE).getString(key), args);
    }
}
