/*
 * Drives the main screen. On creation it asks the repository for an update check and posts the
 * parsed reply as a single-shot event. It exposes the login status from the local database as
 * LiveData. When downloadApk is called, it starts a download whose listener turns byte positions
 * into a percentage and hands the finished file to the installer.
 */
package com.ly.tmc.main.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.SpeedCalculator
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo
import com.liulishuo.okdownload.core.cause.EndCause
import app.data.main.MainDataRepo as MainRepository
import com.ly.tmc.mine.persistence.remote.rsp.AppUpdateRsp
import com.ly.tmcservices.base.SingleLiveEvent
import com.ly.tmcservices.database.LocalDatabaseHelper
import com.ly.tmcservices.downloader.DownloadManager
import com.ly.tmcservices.downloader.FileDownloadListener
import com.ly.tmcservices.network.IHttpCallBack
import com.ly.tmcservices.network.req.AppUpgradeReq
import com.qualerel.netframe.entity.JsonResponse

class MainViewModel
(application: Application) : AndroidViewModel(application) {
    private val mRepository: MainRepository = MainRepository()

    val updateRsp: SingleLiveEvent<AppUpdateRsp> = SingleLiveEvent<AppUpdateRsp>()
    val downloadProgress: SingleLiveEvent<Float> = SingleLiveEvent<Float>()

    // The database query supplies this LiveData, so it updates whenever the stored login status
    // changes, without any call from this class.
    val isLogged: LiveData<Boolean> = LocalDatabaseHelper.getLoginStatusDao().queryIsLogged()

    init {
        // Because the check runs in init, it happens once each time this view model is created.
        checkUpgrade()

    }


    fun checkUpgrade() {
        mRepository.checkUpdate(
            AppUpgradeReq(),
            object : IHttpCallBack {
                override fun onSuccess(response: JsonResponse) {
                    val rsp = response.getResponseBody(AppUpdateRsp::class.java)
                    updateRsp.value = rsp
                }

                // A failure is only logged and nothing is posted, so observers of updateRsp
                // receive no event.
                override fun onFailed(error: String) {
                    LogUtils.e("checkUpgrade $error")
                }
            }
        )


    }


    fun downloadApk(url: String) {
        // Resetting to zero first means observers start from 0 before the first progress callback.
        downloadProgress.value = 0f
        DownloadManager.startDownload(url)
        // The listener, which the download manager keeps, holds the LiveData and not this view model.
        val progress = downloadProgress
        DownloadManager.setDownloadListener(object : FileDownloadListener {
            // This stays zero until onStarted supplies the total length from the breakpoint info.
            var totalSize: Float = 0f
            override fun onStarted(info: BreakpointInfo) {
                totalSize = info.totalLength.toFloat()

            }

            override fun onProgress(
                task: DownloadTask,
                position: Long,
                taskSpeed: SpeedCalculator
            ) {
                // Converts the byte position into a percentage of the total. For example,
                // 5,000,000 bytes of a 20,000,000 byte file gives 25.0.
                progress.value = position / totalSize * 100
            }

            override fun onCompleted(
                task: DownloadTask,
                cause: EndCause,
                e: Exception?,
                taskSpeed: SpeedCalculator
            ) {
                // Only a normal completion installs the file. Any other end cause leaves the file
                // where it is and does nothing.
                if (cause == EndCause.COMPLETED){
                    AppUtils.installApp(task.file)
                }
            }
        })

    }
}
