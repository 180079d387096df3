/*
 * Stand-in for the native request signer (libsecuritysign, not available off the device): it has no
 * signing key, so sign() fails and SessionStrategy sends its own fallback "0" as secsign.
 */
package com.qualerel.security.sign;

public class SecuritySign {

    public static String sign(String body, String md5) throws Exception {
        throw new Exception("native security signer not available");
    }
}
