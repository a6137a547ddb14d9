/*
 * Stand-in for the outside installer-utilities library (instutil): one INCREMENT or FEATURE line
 * of a license file.
 */
package com.mathworks.instutil.licensefiles;

import com.mathworks.instutil.Machine;

import java.util.List;
import java.util.Locale;

public final class LicenseInfo {
    private final String featureName;
    private final List<String> lockingStrings;
    private final boolean networkLicense;

    LicenseInfo(final String featureName, final List<String> lockingStrings, final boolean networkLicense) {
        this.featureName = featureName;
        this.lockingStrings = List.copyOf(lockingStrings);
        this.networkLicense = networkLicense;
    }

    public String getFeatureName() {
        return featureName;
    }

    /**
     * True when the line is counted or its file has a SERVER line.
     */
    public boolean isNetworkLicense() {
        return networkLicense;
    }

    /**
     * The values of the line's HOSTID fields, a quoted list giving one entry per value.
     */
    public List<String> getLockingStrings() {
        return lockingStrings;
    }

    /**
     * Whether one of the locking strings is the machine's, ignoring case, ':' and '-'.
     */
    public boolean isLockedToMachine(final Machine machine) {
        final String machineId = normalize(machine.getLockingString());
        for (String lockingString : lockingStrings) {
            if (normalize(lockingString).equals(machineId)) {
                return true;
            }
        }
        return false;
    }

    private static String normalize(final String id) {
        return id.replace(":", "").replace("-", "").toLowerCase(Locale.ROOT);
    }
}
