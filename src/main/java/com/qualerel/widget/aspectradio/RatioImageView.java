/*
 * An ImageView that keeps the width its normal measure pass gives it and then recomputes the
 * height. A positive height-to-width ratio takes priority. Otherwise, if enabled, the height
 * follows the aspect of the drawable's bounds. The setters only store values, so a change applies
 * on the next measure pass.
 */
package com.qualerel.widget.aspectradio;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * [description]：
 * 能够按照比例动态重设宽、高的ImageView
 */
public class RatioImageView extends ImageView {
    public static final String LOG_TAG = RatioImageView.class.getSimpleName();
    //高、宽的比例
    public float mRatio;
    public boolean mKeepDrawableRatio = false;

    public RatioImageView(Context context) {
        super(context);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RatioImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width must be measured first, because the height is derived from it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        reMeasureViewByRatio();
    }

    private void reMeasureViewByRatio() {
        if (mRatio > 0) {
            int measuredWidth = getMeasuredWidth();
            // Example: ratio 0.75 and a measured width of 720 give a height of 540.
            int ratioHeight = (int) (measuredWidth * mRatio);

            // If either value is 0, the ImageView's own measurement is kept.
            if (measuredWidth > 0 && ratioHeight > 0) {
                //由于过早的调用有可能获取测量信息（宽、高）为0
                setMeasuredDimension(measuredWidth, ratioHeight);
            }
        } else if (mKeepDrawableRatio) {
            //按照图片的比例重设置高度
            Drawable imageDrawable = getDrawable();

            if (imageDrawable != null) {
                // Reads the drawable's bounds, not its intrinsic size; while the bounds are empty
                // the height stays as measured.
                int imageWidth = imageDrawable.getBounds().width();
                int imageHeight = imageDrawable.getBounds().height();
                int measuredWidth = getMeasuredWidth();

                if (imageWidth > 0 && imageHeight > 0 && measuredWidth > 0) {
                    // The height is the width scaled by the drawable's height over its width, e.g.
                    // bounds of 200x100 and a width of 600 give 300.
                    int measuredHeight = (int) ((double) (imageHeight * measuredWidth) / imageWidth);

                    setMeasuredDimension(measuredWidth, measuredHeight);
                }
            }
        }
    }

    /**
     * 设置按照图片比例重设置高度
     */
    public void setKeepDrawableRatio(boolean keepDrawableRatio) {
        mKeepDrawableRatio = keepDrawableRatio;
    }

    /**
     * 设置宽、高的比例
     *
     * @param imgWidth  图片宽
     * @param imgHeight 图片高
     */
    public void setRatio(int imgWidth, int imgHeight) {
        // Non-positive sizes are ignored and keep the previous ratio; a width of 400 and a height
        // of 300 store 0.75.
        if (imgWidth > 0 && imgHeight > 0) {
            mRatio = (float) ((double) imgHeight / imgWidth);
        }
    }

    /**
     * 指定高、宽的比例
     * <p>
     * 注意：指定后会优先使用指定的比例
     */
    public void setRatio(float ratio) {
        // Zero or a negative value turns the fixed ratio off, which lets the drawable-ratio mode
        // apply.
        mRatio = ratio;
    }

}
