/*
 * Stand-in for the outside installer-utilities library (instutil): file permissions set through
 * java.nio.file instead of the native library.
 */
package com.mathworks.instutil;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFileAttributeView;
import java.nio.file.attribute.PosixFilePermissions;

public class FilePermissionsUtil implements FilePermissions {
    /**
     * libDir named the native library and is not needed here.
     */
    public FilePermissionsUtil(final String libDir) throws JNIException {
    }

    /**
     * Sets rw-r--r-- on file systems with POSIX permissions; elsewhere the file is left as it is.
     */
    public void setLicensePermissions(final File file) throws IOException {
        if (Files.getFileAttributeView(file.toPath(), PosixFileAttributeView.class) != null) {
            Files.setPosixFilePermissions(file.toPath(), PosixFilePermissions.fromString("rw-r--r--"));
        }
    }
}
