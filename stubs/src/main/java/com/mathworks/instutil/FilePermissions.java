/*
 * Stand-in for the outside installer-utilities library (instutil): setting the permissions of a
 * written license file.
 */
package com.mathworks.instutil;

import java.io.File;
import java.io.IOException;

public interface FilePermissions {
    /**
     * Makes the file readable by everyone and writable only by its owner, where the file system
     * supports that.
     */
    void setLicensePermissions(File file) throws IOException;
}
