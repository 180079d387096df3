/*
 * Maps an RxJava tick index to remaining seconds by subtracting it from start.
 */
package com.ly.tmc.guide.ui

import io.reactivex.functions.Function

/**
 * 将已经过的秒数转换为剩余秒数
 */
internal class CountdownMapper(private val start: Long) : Function<Long, Long> {

    override fun apply(t: Long): Long {
        return remainingSeconds(t)
    }

    private fun remainingSeconds(aLong: Long): Long {
        // With start 1, ticks 0 and 1 give 1 and 0.
        return start - aLong
    }
}
