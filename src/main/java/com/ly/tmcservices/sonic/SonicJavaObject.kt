package com.ly.tmcservices.sonic

import android.content.Intent
import android.webkit.JavascriptInterface
import org.json.JSONObject

/**
 * The "sonic" JS object: tells the page when its load started.
 */
class SonicJavaObject(private val sessionClient: SonicSessionClientImpl?, private val intent: Intent) {

    @JavascriptInterface
    fun getPerformance(): String {
        val result = JSONObject()
        result.put("loadUrlTime", intent.getLongExtra("loadUrlTime", -1))
        return result.toString()
    }
}
