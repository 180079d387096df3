package app.util

import com.blankj.utilcode.util.ServedDeviceUtils

/**
 * The device facts the app logs and hands to RN pages.
 */
object DeviceInfo {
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
