package com.ly.tmc

import android.app.Application
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.Utils
import com.ly.tmcservices.database.LocalDatabaseHelper

/**
 * Starts what the program's parts need and nothing else starts, once, from TmcApplication.onCreate.
 */
object TmcInitializer {
    fun init(application: Application) {
        Utils.init(application)
        LocalDatabaseHelper.initDB(application)
        ARouter.init(application)
    }
}
