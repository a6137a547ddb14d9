/*
 * Stand-in for the outside installer-utilities library (instutil): writing activated license text
 * into the license folder.
 */
package com.mathworks.instutil.licensefiles;

import com.mathworks.instutil.InstutilResourceKeys;
import com.mathworks.mlwebservices.Account;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class LicenseUtility {
    private final LicenseFileWriter writer;
    private final String licenseText;
    private final String entitlementId;
    /** The account activated for another person, if any; kept with the license, not written. */
    private final Account otherAccount;

    public LicenseUtility(final LicenseFileWriter writer, final String licenseText, final String entitlementId) {
        this(writer, licenseText, entitlementId, null);
    }

    public LicenseUtility(final LicenseFileWriter writer, final String licenseText, final String entitlementId,
                          final Account otherAccount) {
        this.writer = writer;
        this.licenseText = licenseText;
        this.entitlementId = entitlementId;
        this.otherAccount = otherAccount;
    }

    /**
     * Writes the license text into the writer's license folder, creating the folder, as
     * license_host_entitlementId.lic, or network.lic for a network license. On failure the
     * writer is sent the reason and false is returned.
     */
    public boolean installLicense(final LicenseFileParser parser) {
        final File file = new File(writer.getLicenseLocationFactory().getLicenseFolder(writer.getRootDir()), getFileName());
        try {
            writer.getIO().writeTextFile(file, licenseText);
            writer.getFilePermissionsUtility().setLicensePermissions(file);
            return true;
        } catch (IOException e) {
            writer.sendMessage(InstutilResourceKeys.ERROR_LICENSEFILE_TITLE.getString(new Object[]{}),
                    InstutilResourceKeys.ERROR_LICENSEFILE_WRITE.getString(new Object[]{file.getPath(), e.toString()}));
            return false;
        }
    }

    /**
     * The feature names of the license text, each once, in file order.
     */
    public List<String> getFeatureNames(final LicenseFileParser parser) {
        final Set<String> names = new LinkedHashSet<>();
        for (LicenseInfo info : parser.parseLicenseText(licenseText)) {
            names.add(info.getFeatureName());
        }
        return new ArrayList<>(names);
    }

    private String getFileName() {
        if (writer.isNetworkBased()) {
            return "network.lic";
        }
        return "license_" + writer.getHostName() + "_" + entitlementId + ".lic";
    }
}
