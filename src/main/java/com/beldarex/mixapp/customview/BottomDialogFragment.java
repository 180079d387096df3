/*
 * Bottom-anchored picker dialog. The caller supplies the string items with setData and a listener
 * with a type tag. onCreateView loads the items into a non-looping wheel and records the index
 * each time the wheel reports a selection. onStart turns the dialog window into a full-width
 * transparent sheet pinned to the screen bottom. Tapping complete reports the tag and the last
 * recorded index, and cancel only dismisses.
 */
package com.beldarex.mixapp.customview;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.beldarex.R;
import com.weigan.loopview.LoopView;
import com.weigan.loopview.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部选择对话框
 */
public class BottomDialogFragment extends DialogFragment implements View.OnClickListener {

    private View mView;
    private Dialog mDialog;
    private LoopView loopView;
    private TextView tvComplete, tvCancle, tvTitle;
    /**
     * setData must be called before the dialog is shown, since the wheel receives this list only
     * in onCreateView.
     */
    private List<String> mList = new ArrayList<>();
    OnSelectDialogPositionListener mOnSelectDialogPositionListener;
    /**
     * Stays at its default 0 unless the wheel's selection callback fires, so confirming without
     * one reports index 0.
     */
    private int selectPosition;
    /**
     * Tag set together with the listener and passed back unchanged, which lets one listener serve
     * several pickers.
     */
    private int type;

    public void setData(List<String> mData) {
        this.mList = mData;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        mView = inflater.inflate(R.layout.dialog_wheelview_layout, container, false);
        loopView = mView.findViewById(R.id.loop);
        tvComplete = mView.findViewById(R.id.tv_complete);
        tvCancle = mView.findViewById(R.id.tv_cancle);
        tvTitle = mView.findViewById(R.id.tv_title);

        tvComplete.setOnClickListener(this);
        tvCancle.setOnClickListener(this);

        loopView.setCenterTextColor(getActivity().getResources().getColor(R.color.main_black_33));
        loopView.setTextSize(18);
        loopView.setNotLoop();
        loopView.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                selectPosition = index;
            }
        });
        loopView.setItems(mList);

        return mView;
    }

    @Override
    public void onStart() {
        super.onStart();

        mDialog = getDialog();

        mDialog.setCanceledOnTouchOutside(true);

        Window window = mDialog.getWindow();
        // A transparent background, bottom gravity and MATCH_PARENT width together make the
        // content span the screen width along the bottom edge, instead of sitting in the default
        // centered dialog frame.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_cancle:
                dismiss();
                break;
            case R.id.tv_complete:
                // The dialog is dismissed before the listener runs. The first argument is the
                // type stored by setOnSelectDialogPositionListener. The
                // listener is only called if it is set.
                dismiss();
                if (mOnSelectDialogPositionListener != null) {
                    mOnSelectDialogPositionListener.selectPosition(type, selectPosition);
                }
                break;
        }

    }


    /**
     * Stores both the listener and the tag; calling it again replaces both.
     */
    public void setOnSelectDialogPositionListener(int type, OnSelectDialogPositionListener positionListener) {
        mOnSelectDialogPositionListener = positionListener;
        this.type = type;

    }

    public interface OnSelectDialogPositionListener {
        void selectPosition(int type, int position);
    }
}
