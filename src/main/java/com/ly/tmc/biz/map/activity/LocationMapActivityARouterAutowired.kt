package com.ly.tmc.biz.map.activity

import c.b.a.a.b.a_2
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.amap.api.maps2d.model.LatLng

class `LocationMapActivity$$ARouter$$Autowired` : ISyringe {
    var serializationService: SerializationService? = null

    /**
     * Reads the LatLng extra under AROUTER_LATLON_KEY into latLon; null when absent.
     */
    override fun inject(`object`: Any) {
        serializationService = a_2.c().a(SerializationService::class.java)
        var substitute: LocationMapActivity = `object` as LocationMapActivity
        substitute.latLon = substitute.getIntent().getParcelableExtra<LatLng>(LocationMapActivity.AROUTER_LATLON_KEY)
    }
}
