/*
 * Stand-in for the outside installer-utilities library (instutil): where this platform keeps
 * native libraries and help pages.
 */
package com.mathworks.instutil;

import java.io.File;
import java.text.MessageFormat;
import java.util.Locale;

public class PlatformImpl {
    /**
     * The native library folder under root, as InstallerUtilities.getLibDirPath gives it.
     */
    public String getNativeLibraryPath(final String root) {
        return InstallerUtilities.getLibDirPath(root);
    }

    /**
     * helpPath is relative to root and uses {0} as its separator, e.g. "help{0}welcome.html". A
     * page for the user's language ("help/welcome_ja.html") is preferred when it exists under root.
     * Returns a file: URI.
     */
    public String getLocalizedHelpPath(final String helpPath, final String root) {
        final String path = MessageFormat.format(helpPath, File.separator);
        final String language = Locale.getDefault().getLanguage();
        if (!language.isEmpty()) {
            final int dot = path.lastIndexOf('.');
            final String localizedPath;
            if (dot > path.lastIndexOf(File.separatorChar)) {
                localizedPath = path.substring(0, dot) + "_" + language + path.substring(dot);
            } else {
                localizedPath = path + "_" + language;
            }
            final File localized = new File(root, localizedPath);
            if (localized.isFile()) {
                return localized.toURI().toString();
            }
        }
        return new File(root, path).toURI().toString();
    }
}
