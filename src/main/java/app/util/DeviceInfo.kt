package app.util

import android.content.Context
import android.net.ConnectivityManager
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.NetworkUtils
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
    fun getIpAddress(): String = NetworkUtils.getIPAddress(true)

    /** The kind of network: wifi, 2g…5g, ethernet, unknown or none. */
    @JvmStatic
    fun getNetworkType(): String = NetworkUtils.getNetworkType().name.removePrefix("NETWORK_").lowercase()

    /** The network's standard as the system names it (e.g. LTE, or WIFI), or "" without a network. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun getNetworkName(context: Context): String {
        val info = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo ?: return ""
        return info.subtypeName?.takeIf { it.isNotEmpty() } ?: info.typeName ?: ""
    }

    @JvmStatic
    fun deviceId(): String = DeviceUtils.getAndroidID()

    @JvmStatic
    fun mac(): String = DeviceUtils.getMacAddress()

    @JvmStatic
    fun manufacturer(): String = DeviceUtils.getManufacturer()

    @JvmStatic
    fun model(): String = DeviceUtils.getModel()

    @JvmStatic
    fun sdkVersionCode(): Int = DeviceUtils.getSDKVersionCode()

    @JvmStatic
    fun sdkVersionName(): String = DeviceUtils.getSDKVersionName()

    @JvmStatic
    fun isAdbEnabled(): Boolean = DeviceUtils.isAdbEnabled()

    @JvmStatic
    fun isRooted(): Boolean = DeviceUtils.isDeviceRooted()

    /** The build's properties: maker, model and system version. */
    @JvmStatic
    fun properties(): String = "manufacturer=${manufacturer()}, model=${model()}, sdk=${sdkVersionCode()} (${sdkVersionName()})"

    /** The device's identity and state in one line. */
    @JvmStatic
    fun summaryInfo(): String = "deviceId=${deviceId()}, adbEnabled=${isAdbEnabled()}, rooted=${isRooted()}"
}
