/*
 * Wraps a non-cancelable upload progress dialog with a hint text and a stop button. Callers show
 * it, update the hint with setText, attach the stop action, and close it with cancelDialog.
 */
package com.beldarex.service.module.photoup;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.beldarex.R;

public class PhotoUpDialogWrapper {
    Dialog mUploadDialog;

    TextView mUploadingHint;

    Button mUploadingStop;

    public PhotoUpDialogWrapper(Activity activity) {
        mUploadDialog = new Dialog(activity, R.style.flightHintDialogStyle);
        LayoutInflater inflater = activity.getLayoutInflater();
        View mUploadDialogView = inflater.inflate(R.layout.uploading_image_dialog_view, null);
        mUploadingHint = (TextView) mUploadDialogView.findViewById(R.id.uploading_progress_tv);
        mUploadingStop = (Button) mUploadDialogView.findViewById(R.id.uploading_stop_btn);
        mUploadDialog.setContentView(mUploadDialogView);
        // The back key and outside taps do not dismiss it, so it stays until the code closes it.
        mUploadDialog.setCancelable(false);
    }

    public void showDialog() {
        mUploadDialog.show();
    }

    public void cancelDialog() {
        // Does nothing if the dialog is not showing.
        if (mUploadDialog.isShowing()) {
            mUploadDialog.cancel();
        }
    }

    public void setText(String hint) {
        mUploadingHint.setText(hint);
    }

    public void setStopBtnListener(View.OnClickListener listener) {
        mUploadingStop.setOnClickListener(listener);
    }

}
