/*
 * Click listener that dismisses the given bottom sheet on every click, with no showing check.
 */
package com.ly.tmc.rn.module

import android.view.View

import com.google.android.material.bottomsheet.BottomSheetDialog

internal class DialogDismissListener constructor(private val dialog: BottomSheetDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
