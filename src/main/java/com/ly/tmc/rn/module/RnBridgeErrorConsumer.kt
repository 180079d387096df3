/*
 * Rx error consumer that logs only the throwable's message.
 */
package com.ly.tmc.rn.module

import com.blankj.utilcode.util.LogUtils

import io.reactivex.functions.Consumer

object RnBridgeErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        LogUtils.e(t?.message)
    }
}
