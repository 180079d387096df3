package app.security

import c.d.a.a.k
import c.d.a.a.l

class RsaEncryptor {
    fun encrypt(plainText: String?): String? {
        if (plainText.isNullOrEmpty()) {
            return plainText
        }
        val encrypted = l.b(
            plainText.toByteArray(),
            k.a("MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBALi5jpF6NyWFm/oNkmx8PIjU+5r3QczLzuZPKF0dbs39fvAGhUjtlnTNiQH2Ta4lGCCrsyGnOM6BPmFE7D7ZGK8CAwEAAQ=="),
            1024,
            "RSA/ECB/PKCS1Padding"
        )
        return String(encrypted)
    }
    companion object {
        val instance = RsaEncryptor()
    }

}
