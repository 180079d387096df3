/*
 * Computes MD5 digests of text (as UTF-8) or of a file's bytes, both rendered by toHex. The text
 * version hides every failure, while the file version lets read errors through.
 */
package com.qualerel.lib.core.encode.md5;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** MD5 digests as lower-case hex. */
public class MD5 {

    public static String getMD5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            return toHex(digest.digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            // Any failure gives an empty string, including a null text, whose NullPointerException
            // is caught here.
            return "";
        }
    }

    public static String getFileMD5String(String path) throws IOException {
        return getFileMD5String(new File(path));
    }

    /** @throws IOException when the file cannot be read */
    public static String getFileMD5String(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int n;
            // Reads 8192 bytes at a time until read returns -1, so large files never load whole.
            while ((n = in.read(buffer)) > 0) {
                digest.update(buffer, 0, n);
            }
            return toHex(digest.digest());
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this only turns a checked exception into an
            // unchecked one.
            throw new IllegalStateException(e);
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Two hex digits per byte keep leading zeros. For example, byte -1 gives (b>>4)&0xf =
            // 15 and b&0xf = 15, so "ff"; byte 10 gives "0a". The output is always 32 characters.
            builder.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return builder.toString();
    }
}
