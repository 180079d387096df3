/*
 * Shows the loading dialog while the observed value is true, otherwise hides it, and blocks the
 * confirm button meanwhile. Each value must be a Boolean.
 */
package com.ly.tmc.login.ui

import androidx.lifecycle.Observer
import com.ly.tmc.login.databinding.ActivityModifyPwdBinding
import com.ly.tmcservices.widgets.LoadingDialog

class LoadingObserver<T>(
    val dialog: LoadingDialog,
    val binding: ActivityModifyPwdBinding
) : Observer<T> {
    override fun onChanged(t: T) {
        if (t as Boolean) dialog.show() else dialog.dismiss()
        val confirmButton = binding.confirmButton
        confirmButton.isClickable = !t
    }
}
