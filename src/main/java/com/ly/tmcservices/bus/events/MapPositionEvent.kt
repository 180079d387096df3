package com.ly.tmcservices.bus.events

import com.amap.api.services.core.LatLonPoint

/**
 * A place picked on the location map. Sent through RxBus.
 */
class MapPositionEvent(
    val id: String?,
    val latLonPoint: LatLonPoint,
    val poiName: String?,
    val address: String?,
    val provinceName: String?,
    val cityName: String?,
    val adName: String?,
    val cityCode: String?,
    val isMyLocation: Boolean,
    val isSelect: Boolean
)
