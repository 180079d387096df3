/*
 * Image view that feeds touches to a pinch detector and keeps its own matrix and total zoom. On
 * the first pinch it copies the current image matrix and switches to the MATRIX scale type. Each
 * later pinch step scales around the fingers' focus point, keeping the total between 1 and 4.
 */
package com.qualerel.photo.view;

import android.content.Context;
import android.graphics.Matrix;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * Image view that zooms with two fingers, between the fitted size and four times it.
 */
public class PhotoView extends AppCompatImageView {
    private final Matrix mMatrix = new Matrix();
    private float mScale = 1f;
    private final ScaleGestureDetector mDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // factor is the step that brings the total to the clamped target. At mScale 3.5
                // with a detector factor of 1.5, the target 5.25 clamps to 4, so factor = 4/3.5 ≈
                // 1.143.
                float factor = Math.max(1f, Math.min(4f, mScale * detector.getScaleFactor())) / mScale;
                // At total zoom 1 the current image matrix is copied as the base before switching
                // to MATRIX.
                if (mScale == 1f) {
                    mMatrix.set(getImageMatrix());
                    setScaleType(ScaleType.MATRIX);
                }
                mScale *= factor;
                mMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(mMatrix);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
