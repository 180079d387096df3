package com.ly.tmc.rn.entity

import androidx.annotation.Keep

/** Answer of the hotel city query: the city's id, its Chinese name and whether it is domestic. */
@Keep
class TcCityIdRsp {
    var cityId: String? = null
    var cityChineseName: String? = null
    var domestic: Boolean = true
}
