/*
 * Collects app, device, network and display facts from Android system services and the app's own
 * package so callers get them as plain values. Several string getters fall back to the shared,
 * mutable fallbackValue when the platform gives nothing, while the Wi-Fi address getter falls back
 * to 0.
 */
package app.device

import android.content.Context
import android.content.pm.PackageInfo
import android.content.res.Resources
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import android.webkit.WebSettings
import com.tmc.base.push.TCBPushManager
import com.qualerel.utils.DeviceUtils
import app.utils.ChannelUtils

fun getVersionCode(context: Context): String {
    return getPackageInfo(context).versionCode.toString()
}

/**
 * 获取 App 的版本名称
 */
fun getVersionName(context: Context): String {
    val versionName = getPackageInfo(context).versionName
    // Null and empty versionName both map to fallbackValue, so callers never receive null or an
    // empty name.
    return if (versionName.isNullOrEmpty()) fallbackValue else versionName
}

/**
 * 获取设备的唯一标识符
 */
fun getAndroidId(context: Context): String {
    return DeviceUtils.getAndroidId(context)
}

/**
 * 获取设备名称
 */
fun getDeviceName(context: Context): String {
    var deviceName = fallbackValue
    try {
        // The device_name global setting is read only on API 25 (N_MR1) and above; on older
        // releases, for an empty value or after any exception, fallbackValue is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            val name = Settings.Global.getString(context.contentResolver, "device_name")
            if (!name.isNullOrEmpty()) {
                deviceName = name
            }
        }
    } catch (ignore: Exception) {
    }
    return deviceName
}

/**
 * 获取WiFi的IP地址
 */
fun getWifiIpAddress(context: Context): Int {
    // Yields 0 when the Wi-Fi service or its connection info is unavailable, so 0 doubles as the
    // no-address value.
    return getWifiInfo(context)?.ipAddress ?: 0
}

/**
 * 获取设备的MAC地址
 */
fun getMacAddress(context: Context): String {
    return DeviceUtils.getMacAddress(context)
}

/**
 * 获取手机顶部状态栏高度
 */
fun getStatusBarHeight(context: Context): Int {
    val resources: Resources = context.resources
    val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
    return resources.getDimensionPixelSize(resourceId)
}

fun getPackageInfo(context: Context): PackageInfo {
    return context.packageManager.getPackageInfo(context.packageName, 0)
}

/**
 * 获取 registrationId
 */
fun getRegId(context: Context): String {
    return TCBPushManager.regId
}

/**
 * 获取渠道
 */
fun getChannel(context: Context): String {
    // A null channel from ChannelUtils becomes fallbackValue.
    return ChannelUtils.getChannel(context) ?: fallbackValue
}

/**
 * 获得屏幕的高度
 */
fun getScreenHeight(context: Context): Int {
    return context.resources.displayMetrics.heightPixels
}

/**
 * 获得屏幕的宽度
 */
fun getScreenWidth(context: Context): Int {
    return context.resources.displayMetrics.widthPixels
}

/**
 * 获取UA
 */
fun getUserAgent(context: Context): String {
    return WebSettings.getDefaultUserAgent(context)
}

fun getWifiInfo(context: Context): WifiInfo? {
    // The service comes from the application context, and the safe cast gives null instead of
    // throwing if the service is not a WifiManager.
    val wm = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
    return wm?.connectionInfo
}

/**
 * It is read at call time by getVersionName, getDeviceName and getChannel, so reassigning it
 * changes what those return afterwards.
 */
var fallbackValue = "unknow"
fun getPlatformName(): String {
    return "android"
}
fun getEmptyValue(): String {
    return ""
}
fun getEmptyToken(): String {
    return ""
}
