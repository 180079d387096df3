package com.qualerel.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.qualerel.widget.R;

/**
 * Base of the widget library's dialogs: no title bar, the library's dialog theme.
 */
public class StyleDialog extends Dialog {

    public StyleDialog(Context context) {
        super(context, R.style.Tcw_Dialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
