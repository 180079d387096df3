/*
 * Adapts a React callback to the dialog's item-selection lambda type, forwarding the chosen text
 * and then its index; the dialog argument is ignored.
 */
package com.ly.tmc.rn.module

import com.afollestad.materialdialogs.MaterialDialog
import com.facebook.react.bridge.Callback

/**
 * dialog 回调
 */
class MaterialDialogItemCallback(private val callback: Callback) : Function3<MaterialDialog, Int, CharSequence, Unit> {

    fun onItemSelected(dialog: MaterialDialog, index: Int, text: CharSequence) {
        callback.invoke(text, index)
    }

    override fun invoke(dialog: MaterialDialog, index: Int, text: CharSequence) {
        onItemSelected(dialog, index, text)
    }
}
