package com.ly.tmc.rn.entity

import androidx.annotation.Keep

/** Body of the hotel city query (queryhotelcity): the located city's name without "市". */
@Keep
class TcCityIdReq(val cityName: String)
