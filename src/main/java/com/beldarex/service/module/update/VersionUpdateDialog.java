/*
 * Shows a full-window update prompt with the given tips as its text, and slides an image in from
 * the right as soon as the dialog is built. The constructor inflates the layout and wires the
 * buttons in initview, so setOnListener must be called before either button is tapped. The confirm
 * button reports the image's screen position through onClose, dismisses, then calls onUpdate. The
 * cancel button reports the position and dismisses. The back key reports the position only while
 * the cancel button is shown.
 */
package com.beldarex.service.module.update;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldarex.R;

public class VersionUpdateDialog extends Dialog {

    private Button mCancelBtn;
    private Button mSureBtn;
    private LinearLayout ll_dialog;
    private TextView mContentTv;
    private Context mContext;
    private Animation startanima, endanim;
    private UpdateDialogListener mListener;
    private String mTips;
    private Boolean mIsshowcancelbtn;
    private ImageView mFlightImg;
    private DialogBackListener mBackListener;

    /**
     * The context is cast to Activity to become the owner, so any other Context throws
     * ClassCastException; isshowcancelbtn is unboxed and must not be null.
     */
    public VersionUpdateDialog(Context context, String tips, Boolean isshowcancelbtn) {
        super(context, R.style.Dialog_WindowFull);
        mContext = context;
        mTips = tips;
        mIsshowcancelbtn = isshowcancelbtn;
        setOwnerActivity((Activity) context);
        setContentView(R.layout.business_update_dialog_layout);

        initview();
    }

    private void initview() {
        mFlightImg = (ImageView) findViewById(R.id.iv_flight);

        mCancelBtn = (Button) findViewById(R.id.btn_cancel);
        mSureBtn = (Button) findViewById(R.id.btn_sure);
        ll_dialog = (LinearLayout) findViewById(R.id.ll_dialog);
        mContentTv = (TextView) findViewById(R.id.tv_content);

        // Lets long tips scroll inside the text view instead of being cut off.
        mContentTv.setMovementMethod(ScrollingMovementMethod.getInstance());

        if (!mIsshowcancelbtn) {
            mCancelBtn.setVisibility(View.GONE);
        }

        // Null or empty tips keep whatever text the layout defines.
        if (!TextUtils.isEmpty(mTips)) {
            mContentTv.setText(mTips);
        }

        startanima = AnimationUtils.loadAnimation(mContext, R.anim.update_dialog_in_from_right);

        endanim = AnimationUtils.loadAnimation(mContext, R.anim.update_dialog_out_to_left);

        endanim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dismiss();
            }
        });

        // The entry animation starts during construction, before show is called.
        mFlightImg.startAnimation(startanima);
        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the image's top-left corner in screen pixels before dismissing, while the
                // view is still attached; e.g. location {120, 640} becomes onClose(120, 640).
                int[] location = new int[2];
                mFlightImg.getLocationOnScreen(location);
                int x = location[0];
                int y = location[1];

                mListener.onClose(x, y);
                dismiss();
            }
        });

        mSureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int[] location = new int[2];
                mFlightImg.getLocationOnScreen(location);
                int x = location[0];
                int y = location[1];

                // The order is onClose, then dismiss, then onUpdate, so onUpdate runs after the
                // dialog has been told to close.
                mListener.onClose(x, y);
                dismiss();
                mListener.onUpdate();
            }
        });
    }

    public void setOnListener(UpdateDialogListener listener) {
        mListener = listener;
    }

    public void setDialogBackPressedListener(DialogBackListener listener) {
        mBackListener = listener;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the ACTION_DOWN of the back key is handled here; other keys go straight to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (mBackListener != null) {
                mBackListener.back();
            }

            // When the cancel button is hidden, back notifies only the back listener and skips
            // onClose.
            if (mListener != null && mIsshowcancelbtn) {
                int[] location = new int[2];
                mFlightImg.getLocationOnScreen(location);
                int x = location[0];
                int y = location[1];
                mListener.onClose(x, y);
            }
        }
        // The superclass still receives the key, so back keeps the default Dialog handling after
        // the listeners run.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * onClose receives the image's screen coordinates; onUpdate is called only from the confirm
     * button.
     */
    public interface UpdateDialogListener {
        void onUpdate();

        void onClose(int x, int y);
    }
}
