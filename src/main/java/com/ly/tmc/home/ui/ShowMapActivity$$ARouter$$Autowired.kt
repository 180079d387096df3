/*
 * Copies the lat, lng and hotel intent extras into a ShowMapActivity when ARouter injects it.
 */
package com.ly.tmc.home.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter looks this class up by its name
class `ShowMapActivity$$ARouter$$Autowired` : ISyringe {
    var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        var substitute = `object` as ShowMapActivity
        // A missing extra keeps the field's current value, so lat and lng stay 0.0 unless the
        // caller passes them.
        substitute.lat = substitute.intent.getDoubleExtra("lat", substitute.lat)
        substitute.lng = substitute.intent.getDoubleExtra("lng", substitute.lng)
        // A null hotel extra keeps the existing title text.
        substitute.hotel = substitute.intent.getStringExtra("hotel") ?: substitute.hotel
    }
}
