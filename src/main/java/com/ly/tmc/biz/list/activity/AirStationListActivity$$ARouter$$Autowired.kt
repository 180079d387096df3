/*
 * When ARouter injects an AirStationListActivity, this copies the launch intent's extras listType,
 * isTake and employeeId into the activity's fields. Each field keeps its current value when its
 * extra is absent.
 */
package com.ly.tmc.biz.list.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this class by the name "<activity>$$ARouter$$Autowired"
class `AirStationListActivity$$ARouter$$Autowired` : ISyringe {
    var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws for any target that is not an AirStationListActivity.
        val substitute = target as AirStationListActivity
        // A missing extra keeps the field's current value.
        substitute.listType = substitute.intent.getIntExtra("listType", substitute.listType)
        substitute.isTake = substitute.intent.getBooleanExtra("isTake", substitute.isTake)
        substitute.employeeId = substitute.intent.getStringExtra("employeeId") ?: substitute.employeeId
    }
}
