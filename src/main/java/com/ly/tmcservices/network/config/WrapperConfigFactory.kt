/*
 * Builds the gateway WrapperConfig, pairing an endpoint with a header factory. The factory, not a
 * ready map, is registered, and each call to its create() assembles a fresh header map from app,
 * device, network and push data. Where a device lookup throws, a Build field is sent instead so
 * the header is never left out.
 */
package com.ly.tmcservices.network.config

import android.content.Context
import android.os.Build
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.NetworkUtils
import com.tmc.base.push.TCBPushManager
import app.utils.ChannelUtils
import com.qualerel.netframe.chain.gateway.WrapperConfig

object WrapperConfigFactory {

    fun create(context: Context): WrapperConfig {
        val config = WrapperConfig()
        config.setEndpoint(
            WrapperConfig.Endpoint(
                "YOUR_ACCOUNT_ID",
                "YOUR_ACCESS_KEY", "YOUR_SECRET"
            )
        )
        config.setHeaders(RequestClientInfoFactoryImpl(context))
        return config
    }

    private class RequestClientInfoFactoryImpl(private val context: Context) :
        WrapperConfig.RequestClientInfoFactory() {
        override fun create(): MutableMap<String, String> {
            val headers: MutableMap<String, String> = HashMap()
            headers["versionType"] = "android"
            headers["versionNumber"] = AppUtils.getAppVersionName()
            var deviceId: String
            try {
                // If reading the Android ID throws, the stack trace is printed and Build.ID is
                // sent as deviceId instead.
                deviceId = DeviceUtils.getAndroidID()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                deviceId = Build.ID
            }
            headers["deviceId"] = deviceId

            headers["clientIp"] = NetworkUtils.getIPAddress(true)
            // Falls back to a fixed refId whenever ChannelUtils returns null for this context.
            headers["refId"] = ChannelUtils.getRefId(context) ?: "488773226"
            headers["pushInfo"] = TCBPushManager.regId
            headers["tag"] = "XG"
            // Packs several values into one comma-separated string of key^value pairs, e.g.
            // "4^13,5^Pixel 7,6^NETWORK_WIFI,os_v^33,app_v^2.1.0,devicetoken^abc"; the OS release,
            // network type, app version and push ID here repeat other headers.
            headers["extend"] =
                "4^" + Build.VERSION.RELEASE + ",5^" + Build.MODEL + ",6^" + NetworkUtils.getNetworkType()
                    .name + ",os_v^" + Build.VERSION.SDK_INT + ",app_v^" + AppUtils.getAppVersionName() + ",devicetoken^" + TCBPushManager.regId
            headers["networkType"] = NetworkUtils.getNetworkType().name
            headers["manufacturer"] = Build.MANUFACTURER
            var mac: String
            try {
                // Same fallback pattern as deviceId: a failed MAC lookup sends Build.HARDWARE
                // instead.
                mac = DeviceUtils.getMacAddress()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                mac = Build.HARDWARE
            }
            headers["mac"] = mac
            headers["systemCode"] = "tctmc"
            headers["area"] = "010"

            return headers
        }
    }
}
