/*
 * Offers a choice of how to add images in a simple list dialog. The index of the tapped entry goes
 * to the listener, and cancel just closes the dialog. The listener is a plain field, so it must be
 * set before the user taps.
 */
package com.beldarex.mixapp.takephoto.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

/**
 * 添加图片的方式：0 拍照，1 从相册选择
 */
public class SelectDialog extends DialogFragment {
    private OnSelectDialogListener listener;

    public void setOnSelectDialogListener(OnSelectDialogListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Without a listener, a tap only closes the dialog.
                        if (listener != null) {
                            listener.onItemCLick(which);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }

    public interface OnSelectDialogListener {
        void onItemCLick(int position);
    }
}
