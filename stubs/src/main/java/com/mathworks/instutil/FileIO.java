/*
 * Stand-in for the outside installer-utilities library (instutil): file writing through
 * java.nio.file instead of the native library.
 */
package com.mathworks.instutil;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class FileIO implements IO {
    /**
     * libDir named the native library and perms (may be null) served it; java.nio needs neither.
     */
    public FileIO(final String libDir, final FilePermissionsUtil perms) throws JNIException {
    }

    public void writeTextFile(final File file, final String text) throws IOException {
        Files.createDirectories(file.getAbsoluteFile().getParentFile().toPath());
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }
}
