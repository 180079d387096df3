/*
 * Injects launch arguments into WebUploadPhotoActivity: it fetches the router's serialization
 * service, then reads the "imgCount" int extra.
 */
package com.ly.tmcservices.webapp.uploadphoto

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `WebUploadPhotoActivity$$ARouter$$Autowired` : ISyringe {
    var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance()
            .navigation(
                SerializationService::class.java
            )
        // The cast is unchecked, so any other target throws ClassCastException.
        val substitute =
            target as WebUploadPhotoActivity
        // A missing extra keeps the field's current value, 0 by default.
        substitute.imgCount = substitute.intent.getIntExtra(
            "imgCount",
            substitute.imgCount
        )

    }
}
