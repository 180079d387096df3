package com.ly.tmc.biz.map.entity

import com.amap.api.services.core.LatLonPoint

/**
 * A place of the location list: the device's own position (isMyLocation) or a place found near the
 * map's centre; isSelect marks the one chosen.
 */
class PositionItemBean(
    var id: String?,
    var latLonPoint: LatLonPoint,
    var poiName: String?,
    var address: String?,
    var provinceName: String? = null,
    var cityName: String? = null,
    var adName: String? = null,
    var cityCode: String? = null
) {
    var isSelect: Boolean = false
    var isMyLocation: Boolean = false
}
