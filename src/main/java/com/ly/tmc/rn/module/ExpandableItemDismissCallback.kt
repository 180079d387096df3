/*
 * Item-click callback that closes the given bottom sheet when an item is clicked, and skips the
 * dismiss once the sheet is hidden.
 */
package com.ly.tmc.rn.module

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ly.tmc.rn.adapter.IApproveItemClickCallback

internal class ExpandableItemDismissCallback constructor(private val dialog: BottomSheetDialog) : IApproveItemClickCallback {

    override fun onItemClicked() {
        if (dialog.isShowing)
            dialog.dismiss()
    }
}
