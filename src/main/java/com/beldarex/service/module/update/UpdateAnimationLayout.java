/*
 * Plays an exit animation on a flight image as soon as the layout is constructed. When the
 * animation finishes, it hides the image and reports completion through
 * UpdateAnimationListener.onClose.
 */
package com.beldarex.service.module.update;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.beldarex.R;

/**
 * @类描述 飞机飞出去的动画
 */
public class UpdateAnimationLayout extends FrameLayout {
    private ImageView mFlightImg;
    private Animation mAnimator;
    private UpdateAnimationListener mListener;
    private View addView;

    public UpdateAnimationLayout(Context context) {
        super(context);
        // Inflated with this layout as root and attached to it, so the returned addView is this
        // layout itself.
        addView = LayoutInflater.from(context).inflate(R.layout.update_animation_layout, this);
        mFlightImg = (ImageView) addView.findViewById(R.id.iv_flight);
        mAnimator = AnimationUtils.loadAnimation(context, R.anim.update_dialog_out_to_left);
        mAnimator.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // INVISIBLE hides the image but keeps its layout space.
                mFlightImg.setVisibility(View.INVISIBLE);
                // onClose is called without a null check, so setOnListener must run before the
                // animation ends.
                mListener.onClose();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // The animation starts inside the constructor, so it is already running before any caller
        // can set a listener.
        mFlightImg.startAnimation(mAnimator);
    }

    public void setOnListener(UpdateAnimationListener listener){
        mListener = listener;
    }

    public interface UpdateAnimationListener {
        void onClose();
    }
}
