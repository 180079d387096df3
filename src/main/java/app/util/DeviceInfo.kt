package app.util

import android.content.Context
import android.net.ConnectivityManager
import com.blankj.utilcode.util.ServedDeviceUtils
import com.blankj.utilcode.util.ServedNetworkUtils
import java.util.UUID

/**
 * The device facts the app logs and hands to RN pages.
 */
object DeviceInfo {
    /** One id for this run of the app, sent with its tracking events. */
    private val sessionId: String = UUID.randomUUID().toString()

    @JvmStatic
    fun getSessionId(): String = sessionId

    @JvmStatic
    fun getDeviceId(context: Context): String = deviceId()

    @JvmStatic
    fun getIpAddress(): String = ServedNetworkUtils.getIPAddress(true)

    /** The kind of network: wifi, 2g…5g, ethernet, unknown or none. */
    @JvmStatic
    fun getNetworkType(): String = ServedNetworkUtils.getNetworkType().name.removePrefix("NETWORK_").lowercase()

    /** The network's standard as the system names it (e.g. LTE, or WIFI), or "" without a network. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun getNetworkName(context: Context): String {
        val info = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo ?: return ""
        return info.subtypeName?.takeIf { it.isNotEmpty() } ?: info.typeName ?: ""
    }

    @JvmStatic
    fun deviceId(): String = ServedDeviceUtils.getAndroidID()

    @JvmStatic
    fun mac(): String = ServedDeviceUtils.getMacAddress()

    @JvmStatic
    fun manufacturer(): String = ServedDeviceUtils.getManufacturer()

    @JvmStatic
    fun model(): String = ServedDeviceUtils.getModel()

    @JvmStatic
    fun sdkVersionCode(): Int = ServedDeviceUtils.getSDKVersionCode()

    @JvmStatic
    fun sdkVersionName(): String = ServedDeviceUtils.getSDKVersionName()

    @JvmStatic
    fun isAdbEnabled(): Boolean = ServedDeviceUtils.isAdbEnabled()

    @JvmStatic
    fun isRooted(): Boolean = ServedDeviceUtils.isDeviceRooted()

    /** The build's properties: maker, model and system version. */
    @JvmStatic
    fun properties(): String = "manufacturer=${manufacturer()}, model=${model()}, sdk=${sdkVersionCode()} (${sdkVersionName()})"

    /** The device's identity and state in one line. */
    @JvmStatic
    fun summaryInfo(): String = "deviceId=${deviceId()}, adbEnabled=${isAdbEnabled()}, rooted=${isRooted()}"
}
