/*
 * Shows the given loading dialog when the observed value is true and dismisses it when false.
 */
package com.ly.tmc.biz.flight.fragment

import androidx.lifecycle.Observer
import com.ly.tmcservices.widgets.LoadingDialog

class LoadingObserver(private val loading: LoadingDialog) : Observer<Boolean> {
    override fun onChanged(showIt: Boolean) {
        if (showIt == true) {
            loading.show()
        } else {
            loading.dismiss()
        }
    }
}
