package com.ly.tmc

import android.app.Application
import android.content.Context
import android.util.Log
import app.download.DownloadManager
import app.net.config.DriverManager
import app.rn.update.RnUpdateConfig
import app.track.TrackManager
import app.zendalin.ZendaLin
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.Utils
import com.liulishuo.okdownload.OkDownloadProvider
import com.beldarex.service.initializer.app.network.ChainsImpl
import com.ly.tmcservices.database.LocalDatabaseHelper
import com.ly.tmcservices.network.config.WrapperConfigFactory
import com.ly.tmcservices.network.config.WrapperControllerFactory
import com.ly.tmcservices.push.XMMessageReceiver
import com.qualerel.android.module.crash.CrashCollection
import com.qualerel.android.module.crash.ICrashCollectInfoProvider
import com.qualerel.android.module.crash.ICrashStrategy
import com.qualerel.android.module.trace.Reporter
import com.qualerel.logsender.trace.DefaultEnvProvider
import com.qualerel.netframe.chain.ChainContext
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
        // The gateway: its chains (client info, request head, signing), engines, endpoint, hosts and headers.
        ChainContext.init(application, ChainsImpl(application), WrapperControllerFactory.createFlowHandler(application))
        ChainContext.initWrapperConfig(WrapperConfigFactory.create(application))
        ChainContext.setUrlController(WrapperControllerFactory.createUrlController())
        ChainContext.setHeaderController(WrapperControllerFactory.createHeaderController())
        DownloadManager.getInstance().init(application)
        // okdownload (the H5 package, the new APK) reads the context its provider keeps; a device creates the provider
        // before the application, the host only when asked
        OkDownloadProvider.context = application
        // The request driver of app/net (requests through RequestHelper, the ETLS session).
        DriverManager.getInstance().init(application)
        // The RN bundle update and instance pool (RNManager, rn/update, rn/instance) read their context and query service here.
        RnUpdateConfig.getInstance().init(application, -1, false, "3")
        // The track reporter keeps the sender it sees when TrackManager is first used.
        TrackManager.sender = DefaultTrackSender()
        XMMessageReceiver.initPush(application)
        WebAppVersionTool.initZip()
        WebAppVersionTool.checkLocalWebAppVersion()
        ZendaLin.getPreload()
        // Crashes: stored by the handler, sent at the next start, and flushed to the trace reporter.
        val env = DefaultEnvProvider(application)
        // Trace batches (the crash strategy's among them): Reporter drops every record until it is initialised.
        Reporter.getInstance().init(application, env)
        CrashCollection.init(application, object : ICrashStrategy {
            override fun onInit(context: Context) {}
            override fun onCatchException(thread: Thread?, ex: Throwable) = Reporter.getInstance().onAppCrash(Log.getStackTraceString(ex))
        }, object : ICrashCollectInfoProvider {
            override fun appInfo() = "android, version=${env.appVersion()}, network=${env.networkType()}"
            override fun customerInfo() = "deviceId=${env.deviceId()}, memberId=${env.memberId()}"
        })
    }
}
