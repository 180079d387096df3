/*
 * Thin class under the R8-renamed name of blankj utilcode's EncryptUtils (c.d.a.a.l): the renamed members the code calls
 * hand on to the served com.blankj.utilcode.util.EncryptUtils.
 */
package c.d.a.a;

import com.blankj.utilcode.util.EncryptUtils;

public final class l {
    private l() {
    }

    /** MD5 of a file, as hex. */
    public static String a(String filePath) {
        return EncryptUtils.encryptMD5File2String(filePath);
    }

    /** RSA encryption, as Base64. */
    public static byte[] b(byte[] data, byte[] publicKey, int keySize, String transformation) {
        return EncryptUtils.encryptRSA2Base64(data, publicKey, keySize, transformation);
    }
}
