package com.ly.tmcservices.sonic

import android.content.Context
import com.tencent.sonic.sdk.SonicRuntime

/**
 * What the Sonic engine needs from the app: its context.
 */
class SonicRuntimeImpl(context: Context) : SonicRuntime(context)
