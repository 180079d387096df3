/*
 * Runs file downloads through okdownload and keeps only the latest task and one listener.
 * prepareTask replaces the task, and start or startDownload enqueues it. The shared Reporter
 * forwards each callback to whatever listener is set when that callback fires, so changing the
 * listener mid-download redirects the remaining reports.
 */
package com.ly.tmcservices.downloader

import android.os.Environment
import com.blankj.utilcode.util.Utils
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.SpeedCalculator
import com.liulishuo.okdownload.core.breakpoint.BlockInfo
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.listener.DownloadListener4WithSpeed
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend
import java.io.File

/**
 * One file download at a time (okdownload): the H5 package, the new APK. The listener set last
 * hears about the running download.
 */
object DownloadManager {
    private var task: DownloadTask? = null
    private var listener: FileDownloadListener? = null

    fun prepareTask(url: String, fileName: String?, dir: File) {
        // A running earlier task is cancelled first; its end is still reported through Reporter to
        // the listener set at that moment.
        task?.cancel()
        // Progress callbacks come at most about every 300 ms, and a file that is already fully
        // downloaded is fetched again instead of being reported finished at once.
        task = DownloadTask.Builder(url, dir)
            .setFilename(fileName)
            .setMinIntervalMillisCallbackProcess(300)
            .setPassIfAlreadyCompleted(false)
            .build()
    }

    fun start(listener: FileDownloadListener) {
        this.listener = listener
        // Does nothing if prepareTask has not been called yet.
        task?.enqueue(Reporter)
    }

    /** into the app's download folder, named after the url's last part */
    fun startDownload(url: String) {
        val app = Utils.getApp()
        // Falls back to internal storage when external storage is unavailable and the external
        // folder is null.
        val dir = app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: app.filesDir
        // Strips the path and the query: for example, a/b/pkg.zip?v=2 gives pkg.zip.
        prepareTask(url, url.substringAfterLast('/').substringBefore('?'), dir)
        // Keeps the current listener, so set it with setDownloadListener beforehand to hear this
        // download.
        task?.enqueue(Reporter)
    }

    fun download(url: String) {
        startDownload(url)
    }

    fun setDownloadListener(listener: FileDownloadListener) {
        this.listener = listener
    }

    private object Reporter : DownloadListener4WithSpeed() {
        override fun taskStart(task: DownloadTask) {}

        override fun connectStart(task: DownloadTask, blockIndex: Int, requestHeaderFields: MutableMap<String, MutableList<String>>) {}

        override fun connectEnd(task: DownloadTask, blockIndex: Int, responseCode: Int, responseHeaderFields: MutableMap<String, MutableList<String>>) {}

        override fun infoReady(task: DownloadTask, info: BreakpointInfo, fromBreakpoint: Boolean, model: Listener4SpeedAssistExtend.Listener4SpeedModel) {
            listener?.onStarted(info)
        }

        override fun progressBlock(task: DownloadTask, blockIndex: Int, currentBlockOffset: Long, blockSpeed: SpeedCalculator) {}

        override fun progress(task: DownloadTask, currentOffset: Long, taskSpeed: SpeedCalculator) {
            listener?.onProgress(task, currentOffset, taskSpeed)
        }

        override fun blockEnd(task: DownloadTask, blockIndex: Int, info: BlockInfo?, blockSpeed: SpeedCalculator) {}

        override fun taskEnd(task: DownloadTask, cause: EndCause, realCause: Exception?, taskSpeed: SpeedCalculator) {
            listener?.onCompleted(task, cause, realCause, taskSpeed)
        }
    }
}
