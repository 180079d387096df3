/*
 * Forwards the first POI of an asynchronous search, or null when there is none, to the POI
 * callback.
 */
package com.ly.tmc.rn

import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch

class PoiSearchListener(private val callback: RNActivity.IPoiCallback?) : PoiSearch.OnPoiSearchListener {
    override fun onPoiItemSearched(poiItem: PoiItem?, code: Int) {
    }

    /**
     * The result code is not checked, so a failed search also reaches onPoiOk, with null.
     */
    override fun onPoiSearched(poiResult: PoiResult?, code: Int) {
        var result: PoiItem? = null
        // A null result, a null list and an empty list all leave result as null.
        if (!poiResult?.pois.isNullOrEmpty()) {
            result = poiResult?.pois?.get(0)
        }
        callback?.onPoiOk(result)
    }
}
