/*
 * Shows the given loading dialog when an observed Boolean becomes true and dismisses it when
 * false.
 */
package com.ly.tmcservices.webapp.uploadphoto

import androidx.lifecycle.Observer

import com.ly.tmcservices.widgets.LoadingDialog

class LoadingObserver<T>(val dialog: LoadingDialog) : Observer<Boolean> {
    override fun onChanged(loading: Boolean) {
        if (loading!!) {
            dialog.show()
        } else {
            dialog.dismiss()
        }
    }

}
