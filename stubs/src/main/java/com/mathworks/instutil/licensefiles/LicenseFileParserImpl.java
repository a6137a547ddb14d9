/*
 * Stand-in for the outside installer-utilities library (instutil): a reader for license files in
 * the common FlexLM text form.
 */
package com.mathworks.instutil.licensefiles;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lines start with a keyword (SERVER, DAEMON or VENDOR, INCREMENT or FEATURE...); a trailing '\'
 * continues a line and a line starting with '#' is a comment. Feature lines read
 * "INCREMENT feature vendor version expiry count [key=value ...]", where a value may be quoted.
 */
public class LicenseFileParserImpl implements LicenseFileParser {
    private static final int FEATURE_NAME_FIELD = 1;
    private static final int COUNT_FIELD = 5;

    /**
     * A file that cannot be read gives an empty list.
     */
    public List<LicenseInfo> parseLicenseFile(final File file) {
        try {
            return parseLicenseText(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        } catch (IOException e) {
            return Collections.emptyList();
        }
    }

    public List<LicenseInfo> parseLicenseText(final String licenseText) {
        final List<List<String>> lines = tokenizedLines(licenseText);
        final boolean hasServerLine = hasServerLine(lines);
        final List<LicenseInfo> infos = new ArrayList<>();
        for (List<String> fields : lines) {
            if (isFeatureLine(fields)) {
                final String featureName = fields.size() > FEATURE_NAME_FIELD ? fields.get(FEATURE_NAME_FIELD) : "";
                infos.add(new LicenseInfo(featureName, hostIds(fields), hasServerLine || isCounted(fields)));
            }
        }
        return infos;
    }

    public boolean containsServerLine(final String licenseText) {
        return hasServerLine(tokenizedLines(licenseText));
    }

    public boolean hasCountedIncrementLine(final String licenseText) {
        for (List<String> fields : tokenizedLines(licenseText)) {
            if (isFeatureLine(fields) && isCounted(fields)) {
                return true;
            }
        }
        return false;
    }

    private static boolean hasServerLine(final List<List<String>> lines) {
        for (List<String> fields : lines) {
            if (fields.get(0).equalsIgnoreCase("SERVER")) {
                return true;
            }
        }
        return false;
    }

    private static boolean isFeatureLine(final List<String> fields) {
        return fields.get(0).equalsIgnoreCase("INCREMENT") || fields.get(0).equalsIgnoreCase("FEATURE");
    }

    /**
     * Whether the count field is a number above 0 ("uncounted" and 0 are not).
     */
    private static boolean isCounted(final List<String> fields) {
        if (fields.size() <= COUNT_FIELD) {
            return false;
        }
        try {
            return Long.parseLong(fields.get(COUNT_FIELD)) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * The values of the HOSTID fields; a quoted list such as HOSTID="abc def" gives each value.
     */
    private static List<String> hostIds(final List<String> fields) {
        final List<String> ids = new ArrayList<>();
        for (String field : fields) {
            final int equals = field.indexOf('=');
            if (equals > 0 && field.substring(0, equals).equalsIgnoreCase("HOSTID")) {
                for (String id : field.substring(equals + 1).trim().split("\\s+")) {
                    if (!id.isEmpty()) {
                        ids.add(id);
                    }
                }
            }
        }
        return ids;
    }

    /**
     * The non-empty, non-comment logical lines of the text, each split into fields. Fields are
     * separated by white space outside double quotes; the quotes themselves are dropped. Null text
     * gives no lines.
     */
    private static List<List<String>> tokenizedLines(final String licenseText) {
        final List<List<String>> lines = new ArrayList<>();
        if (licenseText == null) {
            return lines;
        }
        final StringBuilder logicalLine = new StringBuilder();
        for (String line : licenseText.split("\\r?\\n|\\r", -1)) {
            final String trimmed = line.trim();
            if (logicalLine.length() == 0 && trimmed.startsWith("#")) {
                continue;
            }
            if (trimmed.endsWith("\\")) {
                logicalLine.append(trimmed, 0, trimmed.length() - 1).append(' ');
                continue;
            }
            logicalLine.append(trimmed);
            addLine(lines, logicalLine);
        }
        // A continuation on the last line still ends that line.
        addLine(lines, logicalLine);
        return lines;
    }

    private static void addLine(final List<List<String>> lines, final StringBuilder logicalLine) {
        final List<String> fields = split(logicalLine.toString());
        if (!fields.isEmpty()) {
            lines.add(fields);
        }
        logicalLine.setLength(0);
    }

    private static List<String> split(final String line) {
        final List<String> fields = new ArrayList<>();
        final StringBuilder field = new StringBuilder();
        boolean quoted = false;
        boolean inField = false;
        for (int i = 0; i < line.length(); i++) {
            final char c = line.charAt(i);
            if (c == '"') {
                quoted = !quoted;
                inField = true;
            } else if (Character.isWhitespace(c) && !quoted) {
                if (inField) {
                    fields.add(field.toString());
                    field.setLength(0);
                    inField = false;
                }
            } else {
                field.append(c);
                inField = true;
            }
        }
        if (inField) {
            fields.add(field.toString());
        }
        return fields;
    }
}
