/*
 * Stand-in for the outside installer-utilities library (instutil): small helpers for versions,
 * paths and files.
 */
package com.mathworks.instutil;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.InvalidPathException;
import java.nio.file.Paths;

public final class InstallerUtilities {
    private InstallerUtilities() {
    }

    /**
     * The release named by the bundle's "releasenum.text" entry.
     */
    public static String getClientVersion(final InstUtilResourceBundle resources) {
        return resources.getString("releasenum.text");
    }

    /**
     * The operating system name and version, for example "Linux 6.1.0".
     */
    public static String getOsVersionString() {
        return System.getProperty("os.name") + " " + System.getProperty("os.version");
    }

    /**
     * root/bin/arch, adding a separator after root only when it lacks one. A null or empty root
     * gives bin/arch relative to the working directory.
     */
    public static String getLibDirPath(final String root) {
        String prefix = "";
        if (root != null && !root.isEmpty()) {
            prefix = root.endsWith(File.separator) ? root : root + File.separator;
        }
        return prefix + "bin" + File.separator + MachineInfo.getArch();
    }

    /**
     * The whole file as UTF-8 text, line breaks kept; "" for an empty file. A read failure is
     * passed to handler.exception and gives null.
     */
    public static String readFileIntoString(final String path, final InstUtilExceptionHandler handler) {
        try {
            return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
        } catch (IOException | InvalidPathException e) {
            handler.exception(e);
            return null;
        }
    }
}
