package com.ly.tmc

import android.app.Application
import app.track.TrackManager
import app.zendalin.ZendaLin
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.Utils
import com.ly.tmcservices.database.LocalDatabaseHelper
import com.ly.tmcservices.push.XMMessageReceiver
import com.qualerel.track.DefaultTrackSender
import webapp.version.WebAppVersionTool

/**
 * Starts what the program's parts need and nothing else starts, once, from TmcApplication.onCreate.
 */
object TmcInitializer {
    fun init(application: Application) {
        Utils.init(application)
        LocalDatabaseHelper.initDB(application)
        ARouter.init(application)
        // The track reporter keeps the sender it sees when TrackManager is first used.
        TrackManager.sender = DefaultTrackSender()
        XMMessageReceiver.initPush(application)
        WebAppVersionTool.initZip()
        ZendaLin.getPreload()
    }
}
