/*
 * Encrypts text with RSA under a fixed embedded public key, returns Base64 text, and offers a
 * shared instance.
 */
package app.security

import com.blankj.utilcode.util.EncodeUtils
import com.blankj.utilcode.util.EncryptUtils

class RsaEncryptor {
    fun encrypt(plainText: String?): String? {
        // Null or empty input is returned as it is, without encryption.
        if (plainText.isNullOrEmpty()) {
            return plainText
        }
        val encrypted = EncryptUtils.encryptRSA2Base64(
            plainText.toByteArray(),
            EncodeUtils.base64Decode("MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBALi5jpF6NyWFm/oNkmx8PIjU+5r3QczLzuZPKF0dbs39fvAGhUjtlnTNiQH2Ta4lGCCrsyGnOM6BPmFE7D7ZGK8CAwEAAQ=="),
            1024,
            "RSA/ECB/PKCS1Padding"
        )
        // The Base64 bytes are decoded into a String with the platform default charset.
        return String(encrypted)
    }
    companion object {
        val instance = RsaEncryptor()
    }

}
