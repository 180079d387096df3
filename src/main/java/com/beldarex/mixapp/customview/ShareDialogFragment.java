/*
 * Shows a share sheet at the bottom of the screen with two choices, reporting the chosen one as an
 * integer type to an optional OnShareChooseLister. onCreateView inflates a fixed layout and wires
 * both rows to this fragment as their click listener. onStart then styles the window as a
 * full-width, transparent-backed panel that closes on outside touch. It uses the support-library
 * DialogFragment, so it is shown through a support FragmentManager.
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
import android.widget.RelativeLayout;

import com.beldarex.R;

/**
 * 描述：分享
 */
public class ShareDialogFragment extends DialogFragment implements View.OnClickListener {

    private View mView;

    private RelativeLayout rlWxFriends;
    private RelativeLayout rlWxCircle;

    OnShareChooseLister mOnShareChooseLister;
    private Dialog mDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.share_dialog_layout, container, false);
        initView();
        return mView;
    }

    /**
     * The listener is read only at click time, so it can be set after the dialog is shown.
     */
    public void setOnShareChooseListener(OnShareChooseLister onShareChooseLister) {
        this.mOnShareChooseLister = onShareChooseLister;
    }

    private void initView() {
        rlWxFriends = (RelativeLayout) mView.findViewById(R.id.rl_share_friends);
        rlWxCircle = (RelativeLayout) mView.findViewById(R.id.rl_share_friends_circle);

        // Both rows share this fragment as their listener; onClick tells them apart by view id.
        rlWxFriends.setOnClickListener(this);
        rlWxCircle.setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        mDialog = getDialog();
        // A touch outside the panel dismisses it without calling the listener.
        mDialog.setCanceledOnTouchOutside(true);
        Window window = mDialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // Bottom gravity with match_parent width makes the panel span the screen's lower edge,
        // with height fitting the two rows.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the listener runs, and the listener is only called
        // if it is set. Type 0 shares to friends, 1 to the circle.
        switch (v.getId()) {
            case R.id.rl_share_friends:
                dismiss();
                if (mOnShareChooseLister != null) {
                    mOnShareChooseLister.share(0);
                }
                break;
            case R.id.rl_share_friends_circle:
                dismiss();
                if (mOnShareChooseLister != null) {
                    mOnShareChooseLister.share(1);
                }
                break;
        }

    }

    public interface OnShareChooseLister {
        //type: 0:微信，1：朋友圈
        void share(int type);
    }
}
