/*
 * Copies the "isTake" intent extra into a SearchFlightActivity when ARouter injects it, and keeps
 * the field's current value as the default when the extra is absent.
 */
package com.ly.tmc.biz.flight

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe

// ARouter 按类名查找的参数注入类
class `SearchFlightActivity$$ARouter$$Autowired` : ISyringe {
    @JvmField
    var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The object passed to ARouter's inject must be a SearchFlightActivity, or this cast
        // throws.
        val target = `object` as SearchFlightActivity
        target.isTake = target.intent.getBooleanExtra("isTake", target.isTake!!)
    }
}
