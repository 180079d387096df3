/*
 * material-dialogs 3.x calls joined to the served material-dialogs 0.9.6.0 (the Java code's version, which holds the
 * class com.afollestad.materialdialogs.MaterialDialog): the 3.x constructor MaterialDialog(context) and the 3.x
 * members title(..) and show { } as thin functions. The dialog they make records title and list items and, when
 * shown, shows a 0.9 dialog built from them; item picks come back with the 3.x dialog object.
 */
package com.afollestad.materialdialogs

import android.content.Context
import androidx.annotation.StringRes

/** The 3.x constructor: an empty dialog, filled by title(..) and listItems(..). */
fun MaterialDialog(windowContext: Context): MaterialDialog = BridgedMaterialDialog(windowContext)

/** The 3.x title(res, text). */
fun MaterialDialog.title(@StringRes res: Int? = null, text: String? = null): MaterialDialog {
    val value: CharSequence? = text ?: res?.let { context.getString(it) }
    if (this is BridgedMaterialDialog) {
        titleText = value
    } else if (value != null) {
        setTitle(value)
    }
    return this
}

/** The 3.x show { }: applies the settings, then shows. */
fun MaterialDialog.show(func: MaterialDialog.() -> Unit): MaterialDialog {
    func()
    show()
    return this
}

internal class BridgedMaterialDialog(context: Context) : MaterialDialog(MaterialDialog.Builder(context)) {
    var titleText: CharSequence? = null
    var items: List<CharSequence>? = null
    var selection: ((dialog: MaterialDialog, index: Int, text: CharSequence) -> Unit)? = null
    private var shown: MaterialDialog? = null

    override fun show() {
        val builder = MaterialDialog.Builder(context)
        titleText?.let { builder.title(it) }
        items?.let { list ->
            builder.items(list).itemsCallback { _, _, which, text -> selection?.invoke(this, which, text) }
        }
        shown = builder.build().also { it.show() }
    }

    override fun dismiss() {
        shown?.dismiss()
        shown = null
        super.dismiss()
    }

    override fun isShowing(): Boolean = shown?.isShowing == true
}
