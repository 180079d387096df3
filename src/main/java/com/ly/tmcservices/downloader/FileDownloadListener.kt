package com.ly.tmcservices.downloader

import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.SpeedCalculator
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo
import com.liulishuo.okdownload.core.cause.EndCause

/**
 * What DownloadManager reports of its download: the file's size once known, progress, the end.
 */
interface FileDownloadListener {
    fun onStarted(info: BreakpointInfo) {}

    fun onProgress(task: DownloadTask, position: Long, taskSpeed: SpeedCalculator) {}

    fun onCompleted(task: DownloadTask, cause: EndCause, exception: Exception?, taskSpeed: SpeedCalculator)
}
