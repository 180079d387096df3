package app.util

import android.content.pm.PackageManager
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.Utils
import java.security.MessageDigest

/**
 * The app's version, build and signing facts, for logs, the splash's signature check and the RN device info.
 * Signature hashes are upper-case hex bytes joined by colons; an unsigned app gives "".
 */
object AppVersion {
    @JvmStatic
    fun versionCode(): Int = AppUtils.getAppVersionCode()

    @JvmStatic
    fun versionName(): String = AppUtils.getAppVersionName()

    @JvmStatic
    fun getVersionName(): String = versionName()

    @JvmStatic
    fun isDebuggable(): Boolean = AppUtils.isAppDebug()

    @JvmStatic
    fun isDebug(): Boolean = isDebuggable()

    @JvmStatic
    fun isRoot(): Boolean = DeviceUtils.isDeviceRooted()

    @JvmStatic
    fun signatureMd5(): String = signatureHash("MD5")

    @JvmStatic
    fun getSignatureMd5(): String = signatureMd5()

    @JvmStatic
    fun signatureSha1(): String = signatureHash("SHA1")

    @JvmStatic
    fun signatureSha256(): String = signatureHash("SHA256")

    @Suppress("DEPRECATION")
    private fun signatureHash(algorithm: String): String {
        val app = Utils.getApp()
        val signature = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_SIGNATURES)
            .signatures?.firstOrNull() ?: return ""
        return MessageDigest.getInstance(algorithm).digest(signature.toByteArray())
            .joinToString(":") { "%02X".format(it) }
    }
}
