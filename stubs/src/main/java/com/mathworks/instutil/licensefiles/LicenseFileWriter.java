/*
 * Stand-in for the outside installer-utilities library (instutil): what LicenseUtility needs from
 * the application that installs a license.
 */
package com.mathworks.instutil.licensefiles;

import com.mathworks.instutil.FilePermissions;
import com.mathworks.instutil.IO;

public interface LicenseFileWriter {
    LicenseLocationFactory getLicenseLocationFactory();

    /** The installation root. */
    String getRootDir();

    IO getIO();

    FilePermissions getFilePermissionsUtility();

    String getHostName();

    /**
     * Whether the license is for a license server; it is then written as network.lic.
     */
    boolean isNetworkBased();

    /**
     * Shows an error to the user.
     */
    void sendMessage(String title, String message);
}
