/*
 * Modal dialog that shows upload progress text, a spinner and one button for ImageShowActivity. It
 * forwards the button and back-key presses to its OnUploadListener as an action code. The host
 * changes the wording through changeText and hides the spinner through pg. The host decides what
 * each code does, and the dialog chooses the code from the current button label and the finish
 * flag.
 */
package com.beldarex.mixapp.takephoto.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.beldarex.R;
import com.beldarex.mixapp.takephoto.bean.ImageItem;

import java.util.List;

public class UpLoadDialogFragment extends DialogFragment implements View.OnClickListener {

    List<ImageItem> list_UploadImages;

    Activity mActivity;

    boolean isFirst;

    View mView;

    public TextView tvTitle;
    public TextView tvCancle;

    /**
     * Set only through setIsfinish; once set, the back key reports 0 instead of 1.
     */
    boolean finish;


    OnUploadListener mOnUploadListener;

    public void setIsfinish() {
        finish = true;
    }

    public ProgressBar pg;


    /**
     * The host treats 0 as close after a cancel, 1 as cancel the run, and any other value as
     * finish and return results.
     */
    public interface OnUploadListener{
        void onCancle(int action);
    }

    public void setActivity(Activity activity){

        mActivity = activity;
    }

    public void setUploadImages(List<ImageItem> images){
        list_UploadImages = images;
    }
    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.tv_confirm:{
                // The choice depends on the label text. Only the host's final summary sets this
                // label, so a press after the summary reports 2 and any earlier press reports 1.
                if(tvCancle.getText().toString().equals("确定")){
                    mOnUploadListener.onCancle(2);
                }else {
                    mOnUploadListener.onCancle(1);
                }
            }
            default:break;
        }
    }
    public void changeText(String title,String cancle){
        tvTitle.setText(title);
        tvCancle.setText(cancle);
    }
    public void setOnUploadListener(OnUploadListener onUploadListener){
        mOnUploadListener = onUploadListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mView= inflater.inflate(R.layout.material_upload_dialog, container, false);
        tvTitle = (TextView) mView.findViewById(R.id.tv_title);
        tvCancle = (TextView) mView.findViewById(R.id.tv_confirm);
        pg = (ProgressBar) mView.findViewById(R.id.pg);
        // Starts on the cancel label, so a press before any changeText reports 1.
        tvCancle.setText("取消");
        tvCancle.setOnClickListener(this);
        return mView;
    }

    @Override
    public void onStart() {
        super.onStart();
        isFirst = true;
        Dialog dialog = getDialog();
        // Outside touches never close the dialog; only the host's handling of the actions does.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                Log.e("KeyEvent", event.getAction() + "");
                // Back is consumed on both key-down and key-up so the dialog never dismisses
                // itself. It acts only on key-up, so each press fires once.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        if (finish) {
                            mOnUploadListener.onCancle(0);
                        } else {
                            mOnUploadListener.onCancle(1);
                            pg.setVisibility(View.GONE);
                        }
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });
        Window window = dialog.getWindow();
        // A transparent window lets the inflated layout's own background show, centered on screen.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.CENTER);
    }


}
