/*
 * Shows a version-update prompt whose layout, title, content and mode are set through setters
 * before the dialog is shown, since onCreateView and onStart read them. In cancelable mode the
 * "later" and "update" row is visible. Otherwise only the force-update row is visible, the dialog
 * cannot be dismissed, and the back key has to be pressed twice within two seconds to finish the
 * host activity. Button clicks go to DialogClickListener as integer tags.
 */
package com.beldarex.mixapp.customview;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.beldarex.BusinessTravelApplication;
import com.beldarex.R;
import com.beldarex.mixapp.cache.MemoryCache;

public class MaterialDialog extends DialogFragment implements View.OnClickListener {

    View mView;
    /**
     * True shows the optional-update row and allows dismissal; false switches to forced mode.
     */
    boolean cancled = true;
    Dialog mDialog;
    String title = "";
    String content = "";

    //选项点击接口
    DialogClickListener mDialogClickListener;

    private TextView tvTitle;

    private TextView tvContent;

    private TextView tvUpdateLater;
    private TextView tvUpdate;
    private RelativeLayout rlUpdate;

    private TextView tvForceUpdate;
    private RelativeLayout rlForceUpdate;
    private int layoutId;

    /**
     * Time of the last back press in forced mode; it starts at 0, so the first press always shows
     * the toast.
     */
    private long mExitTime;

    BusinessTravelApplication mApplication;

    public void setApplication(BusinessTravelApplication mApplication) {
        this.mApplication = mApplication;
    }

    /**
     * A null argument keeps the current value, so an untouched field stays an empty string.
     */
    public void setUpdateText(String title, String content){
        if(title != null){
            this.title = title;
        }
        if(content != null){
            this.content = content;
        }
    }

    /**
     * The layout must contain every id looked up in onCreateView.
     */
    public void setLayout(int layoutId){
        this.layoutId = layoutId;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(layoutId, container, false);
        tvTitle = (TextView) mView.findViewById(R.id.tv_title);
        tvContent = (TextView) mView.findViewById(R.id.tv_content);
        // The title is prefixed with "V", so "2.1" is shown as "V2.1".
        tvTitle.setText("V"+ title);
        tvContent.setText(content);

        tvUpdateLater = (TextView) mView.findViewById(R.id.tv_update_later);
        tvUpdate = (TextView) mView.findViewById(R.id.tv_update);
        rlUpdate = (RelativeLayout) mView.findViewById(R.id.rl_update);

        tvForceUpdate = (TextView) mView.findViewById(R.id.tv_force_update);
        rlForceUpdate = (RelativeLayout) mView.findViewById(R.id.rl_force_update);

        tvUpdateLater.setOnClickListener(this);
        tvUpdate.setOnClickListener(this);
        tvForceUpdate.setOnClickListener(this);

        if(cancled){
            rlUpdate.setVisibility(View.VISIBLE);
            rlForceUpdate.setVisibility(View.GONE);
        }else {
            rlUpdate.setVisibility(View.GONE);
            rlForceUpdate.setVisibility(View.VISIBLE);
        }


        return mView;
    }

    public void setCancled(boolean cancled) {
        this.cancled = cancled;
    }

    @Override
    public void onStart() {
        super.onStart();
        mDialog = getDialog();
        // Both flags follow cancled, so in forced mode neither an outside touch nor the back key
        // dismisses the dialog.
        mDialog.setCanceledOnTouchOutside(cancled);
        mDialog.setCancelable(cancled);
        mDialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                // 强制更新返回键
                if (!cancled && (keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_UP) {
                    // Example: with mExitTime 0, a press at 10000 ms gives a difference over 2000,
                    // so the toast shows and mExitTime becomes 10000; a second press at 11500 ms
                    // gives 1500, so the else branch sets the first-in-app flag and finishes the
                    // activity.
                    if (getActivity() != null && System.currentTimeMillis() - mExitTime > 2000) {
                        ToastUtils.showShort("再按一次退出程序");
                        mExitTime = System.currentTimeMillis();
                    } else {
                        MemoryCache.INSTANCE.setIsFirstInApp(true);
                        getActivity().finish();
                    }

                }

                // Returning false leaves the key to default handling, which cannot dismiss the
                // dialog because cancelable is false in forced mode.
                return false;
            }
        });

        Window window = mDialog.getWindow();
        // A transparent window background lets the layout's own background show, sized to its
        // content and centred.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    public interface DialogClickListener {
        void click(int tag);
    }

    public void setDialogClickListener(DialogClickListener mDialogClickListener) {
        this.mDialogClickListener = mDialogClickListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_update_later:
                // "Later" only dismisses and does not call the listener.
                dismiss();
                break;
            case R.id.tv_update:
                // Tag 0 means optional update and tag 1 means forced update.
                mDialogClickListener.click(0);
                break;
            case R.id.tv_force_update:
                mDialogClickListener.click(1);
                break;

        }
    }
}
