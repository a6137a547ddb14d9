/*
 * Stand-in for the outside web-service client library (mlwebservices): tidies an activation key
 * into the dashed, upper-case shape.
 */
package com.mathworks.mlwebservices;

import java.util.Locale;

public class ActivationKeyScrubberImpl implements ActivationKeyScrubber {
    private static final int GROUP_LENGTH = 5;
    private static final int KEY_LENGTH = 25;

    /**
     * Drops all white space and upper-cases the key. When the rest, dashes aside, is 25 letters
     * or digits, it is returned in five dashed groups of five; otherwise the cleaned text is
     * returned as it is. Null stays null.
     */
    public String formatActivationKey(String activationKey) {
        if (activationKey == null) {
            return null;
        }
        String cleaned = activationKey.replaceAll("\\p{javaWhitespace}", "").toUpperCase(Locale.ROOT);
        String characters = cleaned.replace("-", "");
        if (!characters.matches("[A-Z0-9]{" + KEY_LENGTH + "}")) {
            return cleaned;
        }
        StringBuilder formatted = new StringBuilder();
        for (int i = 0; i < KEY_LENGTH; i += GROUP_LENGTH) {
            if (i > 0) {
                formatted.append('-');
            }
            formatted.append(characters, i, i + GROUP_LENGTH);
        }
        return formatted.toString();
    }
}
