package com.tmc.base.push

/**
 * The app's push registration: the id the push service gave this device, sent with each gateway
 * request; empty until a push registration sets it.
 */
object TCBPushManager {
    @JvmStatic
    var regId: String = ""
}
