/*
 * Stand-in for the outside web-service client library (mlwebservices): makes empty accounts and
 * knows the shape of an activation key.
 */
package com.mathworks.mlwebservices;

import java.util.regex.Pattern;

public class AccountFactoryImpl implements AccountFactory {
    /** Five groups of five letters or digits, separated by dashes. */
    private static final Pattern ACTIVATION_KEY = Pattern.compile("[A-Za-z0-9]{5}(-[A-Za-z0-9]{5}){4}");

    public Account createAccount() {
        return new Account();
    }

    /** True when the key has the activation key shape; letters may be in either case. */
    public static boolean validateActivationKey(String activationKey) {
        return activationKey != null && ACTIVATION_KEY.matcher(activationKey).matches();
    }

    /** The activation key shape as a javax.swing.text.MaskFormatter mask. */
    public static String getActivationKeyMask() {
        return "AAAAA-AAAAA-AAAAA-AAAAA-AAAAA";
    }
}
