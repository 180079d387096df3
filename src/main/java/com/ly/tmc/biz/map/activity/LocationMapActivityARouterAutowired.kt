/*
 * Fills LocationMapActivity.latLon from the LatLng extra under AROUTER_LATLON_KEY when ARouter's
 * inject is called from onCreate, after fetching the router's serialization service.
 */
package com.ly.tmc.biz.map.activity

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.amap.api.maps2d.model.LatLng

class `LocationMapActivity$$ARouter$$Autowired` : ISyringe {
    var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        var substitute: LocationMapActivity = `object` as LocationMapActivity
        // A missing extra leaves latLon null, which sends the activity down the device-location
        // path.
        substitute.latLon = substitute.getIntent().getParcelableExtra<LatLng>(LocationMapActivity.AROUTER_LATLON_KEY)
    }
}
