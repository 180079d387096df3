/*
 * Copies the "url" and "mode" intent extras into a WebActivity's fields when ARouter injection
 * runs, after fetching the serialization service.
 */
package com.ly.tmcservices.webapp

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 参数自动注入
 */
open class `WebActivity$$ARouter$$Autowired` : ISyringe {
    @JvmField
    var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance()
            .navigation(SerializationService::class.java)
        val substitute: WebActivity = `object` as WebActivity
        // A missing "url" extra sets urlStr to null; a missing "mode" keeps the field's current
        // value.
        substitute.urlStr = substitute.getIntent().getStringExtra("url")
        substitute.mode = substitute.getIntent().getIntExtra("mode", substitute.mode)
    }
}
