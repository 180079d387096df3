/*
 * Builds a dialog in code: a centered vertical column with a spinner and a text line that stays
 * hidden until setLoadingText gives it non-empty text. Touching outside the dialog does not close
 * it.
 */
package com.beldarex.library.network;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Modal spinner shown while a request runs, with an optional line of text under it.
 */
public class LoadingDialog extends Dialog {
    private final TextView mLoadingText;

    public LoadingDialog(Context context) {
        super(context);
        // This must run before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        // 16dp in pixels: at density 2.0 this is 32 px on each side.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        content.addView(new ProgressBar(context));
        mLoadingText = new TextView(context);
        mLoadingText.setVisibility(View.GONE);
        content.addView(mLoadingText);
        setContentView(content);
        setCanceledOnTouchOutside(false);
    }

    /** The line under the spinner; empty hides it. */
    public void setLoadingText(String text) {
        mLoadingText.setText(text);
        mLoadingText.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public String getLoadingText() {
        // Gives an empty string, not null, when no text has been set.
        return mLoadingText.getText().toString();
    }
}
