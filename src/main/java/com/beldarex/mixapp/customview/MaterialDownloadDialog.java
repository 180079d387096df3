/*
 * Shows a centred, full-width download dialog with a progress bar and two buttons, and reports
 * each button press to a listener as an int code. Views are looked up in onCreateView. onStart
 * then adjusts the window and applies the outside-touch setting from setCancleAble, so that
 * setting must be made before the dialog starts. The confirm button's text doubles as its state,
 * with 暂停 and 继续 toggling each other.
 */
package com.beldarex.mixapp.customview;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.beldarex.R;

public class MaterialDownloadDialog extends DialogFragment implements View.OnClickListener {
    Dialog mDialog;
    View mView;

    /**
     * Public so the caller can update texts and progress once the view exists; these fields are
     * null before onCreateView.
     */
    public TextView tvCancle;
    public TextView tvConfirm;
    public TextView tvProgress;
    public TextView tvTitle;
    public ProgressBar mProgressBar;

    /**
     * Passed to setCanceledOnTouchOutside in onStart; it is false unless set.
     */
    boolean cancleAble;

    private String title = "";
    private String operate1Txt = "";
    private String operate0Txt = "";

    public void setCancleAble(boolean cancleAble) {
        this.cancleAble = cancleAble;

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.material__download_dialog, container, false);
        tvProgress = (TextView) mView.findViewById(R.id.tv_pg);
        mProgressBar = (ProgressBar) mView.findViewById(R.id.pg);
        tvConfirm = (TextView) mView.findViewById(R.id.tv_confirm);
        tvCancle = (TextView) mView.findViewById(R.id.tv_cancle);
        tvTitle = (TextView) mView.findViewById(R.id.tv_title);
        tvConfirm.setOnClickListener(this);
        tvCancle.setOnClickListener(this);
        return mView;
    }

    @Override
    public void onStart() {
        super.onStart();
        mDialog = getDialog();
        mDialog.setCanceledOnTouchOutside(cancleAble);
        Window window = mDialog.getWindow();
        // A transparent window background leaves only the layout's own drawing visible, and
        // MATCH_PARENT width stretches the dialog across the screen.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

    }

    DownloadDialogClickListener mDownloadDialogClickListener;

    public void setDialogClickListener(DownloadDialogClickListener mDownloadDialogClickListener) {
        this.mDownloadDialogClickListener = mDownloadDialogClickListener;
    }

    /**
     * Codes sent: 0 for cancel, 1 for pause, 2 for resume, 3 for confirm when the label is neither
     * 暂停 nor 继续.
     */
    public interface DownloadDialogClickListener {
        void click(int click);
    }

    @Override
    public void onClick(View v) {
        // Every branch calls the listener, so setDialogClickListener must run before the user can
        // click. The dismissing branches call dismiss before the callback.
        switch (v.getId()) {
            case R.id.tv_confirm:
                if (tvConfirm.getText().toString().equals("暂停")) {
                    mDownloadDialogClickListener.click(1);
                    tvConfirm.setText("继续");
                } else if (tvConfirm.getText().equals("继续")) {
                    mDownloadDialogClickListener.click(2);
                    tvConfirm.setText("暂停");
                } else {
                    dismiss();
                    mDownloadDialogClickListener.click(3);
                }
                break;
            case R.id.tv_cancle:
                dismiss();
                mDownloadDialogClickListener.click(0);
                break;
        }
    }

}
