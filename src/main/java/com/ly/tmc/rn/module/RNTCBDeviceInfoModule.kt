package com.ly.tmc.rn.module

import app.util.AppVersion
import app.util.DeviceInfo
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule

/**
 * The app's device facts for a bundle, as TCBDeviceInfo's constants: app version and build, device id and model.
 */
class RNTCBDeviceInfoModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
    override fun getName(): String = "TCBDeviceInfo"

    override fun getConstants(): Map<String, Any> = hashMapOf(
        "version" to AppVersion.versionName(),
        "build" to AppVersion.versionCode().toString(),
        "deviceId" to DeviceInfo.deviceId(),
        "model" to DeviceInfo.model()
    )
}
