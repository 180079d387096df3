package com.ly.tmc.home.persistence.rsp

/**
 * Answer of the ad exclusion query: exclude 0 shows ads, any other value hides them.
 */
class AdsRsp {
    private var exclude: Int = 0

    fun getExclude(): Int = exclude
}
