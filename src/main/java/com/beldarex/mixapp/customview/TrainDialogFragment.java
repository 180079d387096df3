/*
 * Shows a fixed notice that train tickets cannot be booked for now, with a single button that only
 * closes it.
 */
package com.beldarex.mixapp.customview;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

/**
 * 出行人在火车票灰名单中时的提示：暂不能在此预订火车票
 */
public class TrainDialogFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Uses getActivity(), so this must run while the fragment is attached.
        return new AlertDialog.Builder(getActivity())
                .setTitle("温馨提示")
                .setMessage("您暂时不能预订火车票，请联系差旅管理员")
                .setPositiveButton("知道了", null)
                .create();
    }
}
