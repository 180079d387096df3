package app.util

import com.blankj.utilcode.util.ServedAppUtils
import com.blankj.utilcode.util.ServedDeviceUtils

/**
 * The app's version, build and signing facts, for logs, the splash's signature check and the RN device info.
 * Signature hashes are upper-case hex bytes joined by colons; an unsigned app gives "".
 */
object AppVersion {
    @JvmStatic
    fun versionCode(): Int = ServedAppUtils.getAppVersionCode()

    @JvmStatic
    fun versionName(): String = ServedAppUtils.getAppVersionName()

    @JvmStatic
    fun getVersionName(): String = versionName()

    @JvmStatic
    fun isDebuggable(): Boolean = ServedAppUtils.isAppDebug()

    @JvmStatic
    fun isDebug(): Boolean = isDebuggable()

    @JvmStatic
    fun isRoot(): Boolean = ServedDeviceUtils.isDeviceRooted()

    @JvmStatic
    fun signatureMd5(): String = ServedAppUtils.getAppSignaturesMD5().firstOrNull() ?: ""

    @JvmStatic
    fun getSignatureMd5(): String = signatureMd5()

    @JvmStatic
    fun signatureSha1(): String = ServedAppUtils.getAppSignaturesSHA1().firstOrNull() ?: ""

    @JvmStatic
    fun signatureSha256(): String = ServedAppUtils.getAppSignaturesSHA256().firstOrNull() ?: ""
}
