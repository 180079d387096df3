/*
 * Fills HotelSelectRoomActivity's routed fields from its launch intent when ARouter.inject is
 * called.
 */
package com.ly.tmc.biz.hotel

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this class by the name "<activity>$$ARouter$$Autowired"
class `HotelSelectRoomActivity$$ARouter$$Autowired` : ISyringe {
    var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val targetImpl = target as HotelSelectRoomActivity
        // Int extras fall back to the field's current value, so missing ones keep the defaults 1,
        // 1 and 0.
        targetImpl.roomNum = targetImpl.intent.getIntExtra("roomNum", targetImpl.roomNum)
        targetImpl.personNum = targetImpl.intent.getIntExtra("personNum", targetImpl.personNum)
        targetImpl.childNum = targetImpl.intent.getIntExtra("childNum", targetImpl.childNum)
        // There is no fallback here: when the extra is absent, getStringExtra returns null, and
        // initAges then leaves the slots unchanged.
        targetImpl.childAges = targetImpl.intent.getStringExtra("childAges")
    }
}
