/*
 * Stand-in for the outside installer-utilities library (instutil): the license folder under the
 * installation root, unless a property names another one.
 */
package com.mathworks.instutil.licensefiles;

import java.io.File;
import java.util.Properties;

public class OverrideableLicenseLocationFactory implements LicenseLocationFactory {
    /** Names a license folder to use instead of the one under the installation root. */
    private static final String LICENSE_FOLDER = "licenseFolder";

    private final Properties properties;

    /**
     * The properties are read on each call, so entries added later still count.
     */
    public OverrideableLicenseLocationFactory(final Properties properties) {
        this.properties = properties;
    }

    /**
     * The licenseFolder property when set, else root/licenses.
     */
    public File getLicenseFolder(final String root) {
        final String folder = properties.getProperty(LICENSE_FOLDER);
        if (folder != null && !folder.isEmpty()) {
            return new File(folder);
        }
        return new File(root, "licenses");
    }
}
