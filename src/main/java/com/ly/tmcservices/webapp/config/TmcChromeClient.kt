/*
 * Sends web page events from the embedded browser back to the hosting activity: load progress is
 * only logged, and each page title becomes the centered toolbar title unless it names one of the
 * listed hosts.
 */
package com.ly.tmcservices.webapp.config

import android.webkit.WebView
import com.blankj.utilcode.util.LogUtils
import com.just.agentweb.WebChromeClient
import com.ly.tmcservices.base.BaseActivity
import com.ly.tmcservices.base.BaseToolbarActivity

class TmcChromeClient(val activity: BaseActivity) : WebChromeClient() {

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        LogUtils.i("onProgress:" + newProgress)
    }

    override fun onReceivedTitle(view: WebView, title: String) {
        super.onReceivedTitle(view, title)
        val baseUrls = arrayOf(
           "tmc.t.travel.example",
           "tmc2.t.travel.example",
           "tmc3.t.travel.example",
           "tmc4.t.travel.example",
           "tmc.travel.example"
        )
        // A title that only shows the host is not used as the toolbar title
        baseUrls.forEach { baseUrl ->
            if (title.contains(baseUrl,true)) {
                return
            }
        }
        // Activities that are not toolbar activities never get a title.
        if (activity is BaseToolbarActivity) {
            activity.setCenterTitle(title)
        }
    }
}
