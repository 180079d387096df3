/*
 * Stand-in for Alibaba JAQ security (com.alibaba.wireless.security.jaq; no registry serves it), a plain stand-in
 * that lets the code run: sign(input, key) is the lower-case hex HMAC-SHA256 of the input under the key (the real
 * SDK keeps its own secret in a security image that is not here).
 */
package com.alibaba.wireless.security.jaq;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class SecuritySignature {
    public SecuritySignature(Context context) {
    }

    public String sign(String input, String key) throws JAQException {
        if (input == null || key == null || key.isEmpty()) {
            throw new JAQException(102);
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(input.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (GeneralSecurityException e) {
            throw new JAQException(103);
        }
    }
}
