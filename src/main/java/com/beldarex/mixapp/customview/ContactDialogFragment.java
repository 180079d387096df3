/*
 * Shows a fixed-text alert with the customer service number and a single button that only closes
 * it.
 */
package com.beldarex.mixapp.customview;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

/**
 * 联系客服：客服电话
 */
public class ContactDialogFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog is built here, so the DialogFragment rebuilds it after a rotation; the
        // button's null listener still dismisses it.
        return new AlertDialog.Builder(getActivity())
                .setTitle("联系客服")
                .setMessage("客服电话4000-123-456")
                .setPositiveButton("知道了", null)
                .create();
    }
}
