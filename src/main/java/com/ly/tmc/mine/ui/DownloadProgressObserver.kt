/*
 * Drives a progress dialog from LiveData percentage values: 0 or 100 hide the dialog, and any
 * other value sets the bar and shows it.
 */
package com.ly.tmc.mine.ui

import android.app.ProgressDialog
import androidx.lifecycle.Observer

class DownloadProgressObserver<T>(private val dialog: ProgressDialog) : Observer<Float> {

    override fun onChanged(t: Float) {
        if (t == 0f || t == 100f) { // 下载未开始或已完成
            dialog.dismiss()
            return
        }
        // Fractions are truncated, so 42.9 shows as 42.
        dialog.progress = t!!.toInt()
        dialog.show()
    }

}
