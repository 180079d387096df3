/*
 * material-dialogs 3.x listItems(..) joined to the served material-dialogs 0.9.6.0: the items and the pick
 * callback go to the 3.x dialog made by MaterialDialog(context), which shows them in a 0.9 list dialog.
 */
package com.afollestad.materialdialogs.list

import com.afollestad.materialdialogs.BridgedMaterialDialog
import com.afollestad.materialdialogs.MaterialDialog

typealias ItemListener = ((dialog: MaterialDialog, index: Int, text: CharSequence) -> Unit)?

fun MaterialDialog.listItems(items: List<CharSequence>? = null, selection: ItemListener = null): MaterialDialog {
    val list: List<CharSequence> = items ?: emptyList()
    val bridged = this as? BridgedMaterialDialog
        ?: throw IllegalStateException("listItems needs a dialog made by MaterialDialog(context)")
    bridged.items = list
    bridged.selection = selection
    return this
}
