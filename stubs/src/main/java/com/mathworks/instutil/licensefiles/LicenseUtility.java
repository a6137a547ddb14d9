/*
 * Stand-in for the outside installer-utilities library (instutil): writing activated license text
 * into the license folder.
 */
package com.mathworks.instutil.licensefiles;

import com.mathworks.instutil.FilePermissions;
import com.mathworks.instutil.IO;
import com.mathworks.instutil.InstutilResourceKeys;
import com.mathworks.mlwebservices.Account;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.InvalidPathException;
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
     * license_host_entitlementId.lic, or network.lic for a network license. Text without a SERVER,
     * INCREMENT or FEATURE line is refused. On failure the writer is sent the reason and false is
     * returned.
     */
    public boolean installLicense(final LicenseFileParser parser) {
        final String title = InstutilResourceKeys.ERROR_LICENSEFILE_TITLE.getString(new Object[]{});
        if (!parser.containsServerLine(licenseText) && parser.parseLicenseText(licenseText).isEmpty()) {
            writer.sendMessage(title, InstutilResourceKeys.ERROR_LICENSEFILE_CONTENT.getString(new Object[]{}));
            return false;
        }
        final File file = new File(writer.getLicenseLocationFactory().getLicenseFolder(), getFileName());
        try {
            final IO io = writer.getIO();
            if (io != null) {
                io.writeTextFile(file, licenseText);
            } else {
                Files.createDirectories(file.getAbsoluteFile().getParentFile().toPath());
                Files.write(file.toPath(), licenseText.getBytes(StandardCharsets.UTF_8));
            }
            final FilePermissions permissions = writer.getFilePermissionsUtility();
            if (permissions != null) {
                permissions.setLicensePermissions(file);
            }
            return true;
        } catch (IOException | InvalidPathException e) {
            writer.sendMessage(title, InstutilResourceKeys.ERROR_LICENSEFILE_WRITE.getString(
                    new Object[]{file.getPath(), e.toString()}));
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

    /**
     * Characters other than letters, digits, '.', '_' and '-' in the host name and entitlement id
     * become '_', so the name is valid on every file system; an empty part is left out.
     */
    private String getFileName() {
        if (writer.isNetworkBased()) {
            return "network.lic";
        }
        final StringBuilder name = new StringBuilder("license");
        for (String part : new String[]{writer.getHostName(), entitlementId}) {
            if (part != null && !part.isEmpty()) {
                name.append('_').append(part.replaceAll("[^A-Za-z0-9._-]", "_"));
            }
        }
        return name.append(".lic").toString();
    }
}
