package com.ly.tmcservices.sonic

import android.content.Context
import com.tencent.sonic.sdk.SonicRuntime
import java.io.File

/**
 * What the Sonic engine needs from the app: its context, the user agent and where to keep its cache.
 */
class SonicRuntimeImpl(context: Context) : SonicRuntime(context) {

    override fun getUserAgent(): String = ""

    override fun getSonicCacheDir(): File = File(context.cacheDir, "sonic")
}
