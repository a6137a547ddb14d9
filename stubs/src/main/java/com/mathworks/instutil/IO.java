/*
 * Stand-in for the outside installer-utilities library (instutil): writing files.
 */
package com.mathworks.instutil;

import java.io.File;
import java.io.IOException;

public interface IO {
    /**
     * Writes text to file as UTF-8, creating missing parent folders and replacing an existing file.
     */
    void writeTextFile(File file, String text) throws IOException;
}
