/*
 * Dismisses the given loading dialog when its timeout cancels the loading.
 */
package com.ly.tmc.home.ui.message.frgament

import com.ly.tmcservices.widgets.LoadingDialog

/**
 * 超时，loading dismiss
 */
class DismissOnTimeoutCallback(val dialog: LoadingDialog) : LoadingDialog.ILoadingCancelCallback {
    override fun onTimeOutCanceled() {
        dialog.dismiss()
    }
}
