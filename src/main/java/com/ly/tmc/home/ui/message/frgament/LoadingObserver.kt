/*
 * Shows the loading dialog while the observed value is true and dismisses it when the value turns
 * false.
 */
package com.ly.tmc.home.ui.message.frgament

import androidx.lifecycle.Observer
import com.ly.tmcservices.widgets.LoadingDialog

/**
 * Loading对话框Observer
 */
class LoadingObserver(val dialog: LoadingDialog) : Observer<Boolean> {
    override fun onChanged(loading: Boolean) {
        if (loading!!) {
            dialog.show()
        } else {
            dialog.dismiss()
        }
    }
}
