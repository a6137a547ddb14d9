/*
 * Stand-in for the outside installer-utilities library (instutil): where license files go.
 */
package com.mathworks.instutil.licensefiles;

import java.io.File;

public interface LicenseLocationFactory {
    /**
     * The folder license files are written to, for the installation root. It need not exist yet.
     */
    File getLicenseFolder(String root);
}
