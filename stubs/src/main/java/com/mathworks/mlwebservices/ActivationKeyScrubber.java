/*
 * Stand-in for the outside web-service client library (mlwebservices): tidies an activation key
 * as typed or pasted.
 */
package com.mathworks.mlwebservices;

public interface ActivationKeyScrubber {
    String formatActivationKey(String activationKey);
}
