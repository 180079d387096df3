/*
 * Draws a horizontal bar filled left to right with a blue gradient in proportion to a 0–100
 * progress value, driven by one ValueAnimator that this view listens to. Animated progress only
 * moves forward. When an animation ends short of 100, a slow creep toward 99 starts again, and
 * reaching exactly 100 empties the bar. mStopFlag marks cancels made by the class itself so that
 * they do not restart that creep.
 */
package com.beldarex.service.module.webapp.core.controller.progress;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.beldarex.R;

public class AnimateProgressBar extends View implements ValueAnimator.AnimatorUpdateListener,
Animator.AnimatorListener {

    private static final int MAX_PROGRESS = 100;
    private static final int HEIGHT = 5;
    /**
     * Height in raw pixels, not dp; onMeasure forces it as the exact measured height.
     */
    private int mHeight = HEIGHT;
    private Drawable mColorDrawable;
    private float mProgress;
    /**
     * 用于停止动画
     */
    private boolean mStopFlag;
    private ValueAnimator mValueAnimator;

    public AnimateProgressBar(Context context) {
        this(context, null);
    }

    public AnimateProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimateProgressBar(Context context, AttributeSet attrs,
                              int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mColorDrawable = new GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT, new int[] {
                getResources().getColor(R.color.main_blue_40),
                getResources().getColor(R.color.main_blue) });
        mValueAnimator = new ValueAnimator();
        // Equal start values of 0 give getAnimatedValue a Float before the first start, which
        // setProgress casts without a null check.
        mValueAnimator.setFloatValues(new float[] { 0.0f, 0.0f });
        mValueAnimator.addUpdateListener(this);
        mValueAnimator.addListener(this);
    }

    public void setHeight(int height) {
        mHeight = height;
    }

    public void setProgress(int progress, boolean animation) {
        // Out-of-range values are dropped silently, leaving the bar as it was.
        if (progress < 0 || progress > MAX_PROGRESS) {
            return;
        }
        if (animation) {
            float animationValue = (float) mValueAnimator.getAnimatedValue();
            // Only forward moves animate: from 40, a call with 70 runs 40→70 over 300 ms, while a
            // call with 30 is ignored.
            if (progress > animationValue) {
                stopAnimation();
                mValueAnimator.setFloatValues(animationValue, (float) progress);
                mValueAnimator.setDuration(300);
                mValueAnimator.start();
            }
        } else {
            stopAnimation();
            mProgress = progress;
            invalidate();
        }
    }

    public void startAnimating(float startProgress) {
        final int endProgress = 99;
        if (startProgress >= endProgress) {
            return;
        }
        mValueAnimator.setFloatValues(new float[] { startProgress,
                (float) endProgress });
        // 200 ms per remaining point, so a start at 0 takes 99 × 200 = 19,800 ms to reach 99.
        mValueAnimator.setDuration(200 * (endProgress - (int) startProgress));
        mValueAnimator.start();
    }

    private void stopAnimation() {
        // cancel() also reports onAnimationEnd; setting the flag around it keeps that callback
        // from restarting the creep.
        mStopFlag = true;
        if (mValueAnimator.isRunning()) {
            mValueAnimator.cancel();
        }
        mStopFlag = false;
    }

    public void reset() {
        setProgress(0, false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // setHeight alone does not request a layout, so a new height applies at the next measure
        // pass.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(mHeight,
                MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Fill width is width × progress / 100; for example, 1080 px at 50 gives 540 px.
        mColorDrawable.setBounds(0, 0,
                (int) (getMeasuredWidth() * mProgress / 100), mHeight);
        mColorDrawable.draw(canvas);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // After a forward animation to 70 ends, this restarts the creep from 70 toward 99 over
        // 5,800 ms; at 0 or 100, or during stopAnimation, nothing restarts.
        if (!mStopFlag && mProgress != MAX_PROGRESS && mProgress != 0) {
            float animationValue = (float) mValueAnimator.getAnimatedValue();
            startAnimating(animationValue);
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float animationValue = (float) animation.getAnimatedValue();
        if (animationValue != mProgress) {
            // Reaching 100 stores 0, so a finished load empties the bar, and the onAnimationEnd
            // that follows sees 0 and does not restart.
            mProgress = animationValue == MAX_PROGRESS ? 0f : animationValue;
            invalidate();
        }
    }

    public float getProgess() {
        return mProgress;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Listeners are removed before cancel() so that its end callback cannot start a new
        // animation on a detached view.
        mValueAnimator.removeAllUpdateListeners();
        mValueAnimator.removeAllListeners();
        mValueAnimator.cancel();
    }
}
