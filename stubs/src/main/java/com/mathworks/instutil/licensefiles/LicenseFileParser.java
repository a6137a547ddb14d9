/*
 * Stand-in for the outside installer-utilities library (instutil): reading license files.
 */
package com.mathworks.instutil.licensefiles;

import java.io.File;
import java.util.List;

public interface LicenseFileParser {
    /**
     * One LicenseInfo per INCREMENT or FEATURE line of the file.
     */
    List<LicenseInfo> parseLicenseFile(File file);

    /**
     * One LicenseInfo per INCREMENT or FEATURE line of the text.
     */
    List<LicenseInfo> parseLicenseText(String licenseText);

    /**
     * Whether the text has a SERVER line. Null gives false.
     */
    boolean containsServerLine(String licenseText);

    /**
     * Whether the text has an INCREMENT or FEATURE line with a count above 0. Null gives false.
     */
    boolean hasCountedIncrementLine(String licenseText);
}
