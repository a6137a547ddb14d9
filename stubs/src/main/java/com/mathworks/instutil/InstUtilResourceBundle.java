/*
 * Stand-in for the outside installer-utilities library (instutil): a chain of resource bundles
 * read by key.
 */
package com.mathworks.instutil;

import java.util.LinkedList;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class InstUtilResourceBundle {
    /** The bundle added last comes first, so it wins a key that several bundles hold. */
    private final LinkedList<ResourceBundle> bundles = new LinkedList<>();

    public InstUtilResourceBundle(String baseName) {
        addBundle(baseName);
    }

    protected final void addBundle(String baseName) {
        bundles.addFirst(ResourceBundle.getBundle(baseName));
    }

    public String getString(String key) {
        for (ResourceBundle bundle : bundles) {
            if (bundle.containsKey(key)) {
                return bundle.getString(key);
            }
        }
        throw new MissingResourceException("Missing resource: " + key, getClass().getName(), key);
    }
}
