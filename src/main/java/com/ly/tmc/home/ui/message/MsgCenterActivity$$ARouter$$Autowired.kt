/*
 * Fills MsgCenterActivity's tabPosition from its launching intent when ARouter injects the
 * activity, and also looks up the SerializationService.
 */
package com.ly.tmc.home.ui.message

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `MsgCenterActivity$$ARouter$$Autowired` : ISyringe {
    @JvmField
    var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as MsgCenterActivity
        // The current tabPosition is the fallback, so an intent without the UI_TAB_TYPE extra
        // keeps UI_TYPE_TODO.
        substitute.tabPosition = substitute.intent.getIntExtra(MsgCenterActivity.UI_TAB_TYPE, substitute.tabPosition)
    }
}
