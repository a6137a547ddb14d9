/*
 * Stand-in for the outside wizard library (instwiz): a syntactic check of an email address.
 */
package com.mathworks.instwiz;

public final class EmailValidator {
    private EmailValidator() {
    }

    /**
     * True for exactly one '@' with a non-empty local part before it and, after it, a domain of at
     * least two non-empty labels separated by dots; no white space anywhere. Null is invalid.
     */
    public static boolean validate(String address) {
        if (address == null || address.isEmpty()) {
            return false;
        }
        for (int i = 0; i < address.length(); i++) {
            if (Character.isWhitespace(address.charAt(i))) {
                return false;
            }
        }
        final int at = address.indexOf('@');
        if (at <= 0 || at != address.lastIndexOf('@')) {
            return false;
        }
        final String domain = address.substring(at + 1);
        if (domain.indexOf('.') < 0) {
            return false;
        }
        for (String label : domain.split("\\.", -1)) {
            if (label.isEmpty()) {
                return false;
            }
        }
        return true;
    }
}
