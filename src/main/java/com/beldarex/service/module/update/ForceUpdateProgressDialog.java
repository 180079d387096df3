/*
 * Dialog showing download progress for a forced update, with a progress bar and a percentage text.
 * Its views are looked up only in onCreate, which the platform runs on the first show, so
 * setProgress should follow showDialog. Back-key presses are reported to an optional
 * DialogBackListener.
 */
package com.beldarex.service.module.update;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.beldarex.R;

/**
 * 强制升级进度dialog
 */
public class ForceUpdateProgressDialog extends Dialog {

    private ProgressBar progressbar;
    private TextView tv_download_percent;
    private DialogBackListener onBackPressListener;

    public ForceUpdateProgressDialog(Context context) {
        // Uses the platform Holo dialog theme without an action bar.
        super(context, android.R.style.Theme_Holo_Dialog_NoActionBar);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_progress_layout);
        initUI();
    }

    /**
     * 初始化控件
     */
    private void initUI() {
        progressbar = (ProgressBar) findViewById(R.id.progressbar);
        tv_download_percent = (TextView) findViewById(R.id.tv_download_percent);
    }

    public void showDialog() {
        // Centers the window and gives it a transparent background before showing it.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        this.getWindow().setAttributes(layoutParams);
        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        this.show();
    }

    /**
     * 更新进度;
     *
     * @param progress  当前进度
     */
    public void setProgress(int progress) {
        // The same value goes to the bar and the text. For example, 42 sets the bar to 42 and the
        // text to the download label followed by 42%.
        progressbar.setProgress(progress);
        tv_download_percent.setText("已下载" + progress + "%");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The listener is told on key-down only. super still handles the key afterwards, so the
        // dialog's default back behaviour is kept.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (onBackPressListener != null) {
                    onBackPressListener.back();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public void setOnBackPressListener(DialogBackListener onBackPressListener) {
        this.onBackPressListener = onBackPressListener;
    }
}
