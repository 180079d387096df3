/*
 * Stand-in for the app's native crypto library (libCrypto through JNI, not available here): the same
 * entry points, each encrypting with AES (ECB, PKCS5 padding) under a key made from Keystore.getSecureKey().
 */
package com.qualerel.lib.biz.openssl;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class Crypto {

    /** The native library would be loaded here; the stand-in has nothing to load. */
    public static void init(Context context) {
    }

    public static byte[] encrypt(String text) {
        return aes(text, "gateway");
    }

    public static byte[] encryptTrainHy(String text) {
        return aes(text, "train");
    }

    public static byte[] encryptTrack(String text) {
        return aes(text, "track");
    }

    private static byte[] aes(String text, String use) {
        try {
            byte[] key = MessageDigest.getInstance("MD5")
                    .digest((Keystore.getSecureKey() + use).getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
            return cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
