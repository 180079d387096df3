/*
 * Shows an image behind a fixed crop region and lets the user pan it with one or more fingers,
 * pinch-zoom it, and double-tap through preset zoom levels, while keeping the region covered. The
 * displayed transform combines two matrices. A base matrix scales the drawable to cover the region
 * and centers it there. An adjustment matrix collects every gesture, and getScale reads only this
 * adjustment, so a scale of 1.0 is the covering fit. Each change passes through a bounds check
 * that shifts the image back over the region before the combined matrix is applied. Every global
 * layout clears the adjustment and recomputes the fit, so setCropRegionSize must be given a
 * rectangle before the view lays out with a drawable.
 */
package com.beldarex.service.module.photopick.crop;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

/**
 * 可裁剪的ImageView
 */
public class CropImageView extends AppCompatImageView implements View.OnTouchListener, ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Base transform from drawable to view coordinates: scale to cover the crop region, then
     * center on it.
     */
    private final Matrix mPositionMatrix = new Matrix();
    /**
     * Matrix handed to setImageMatrix, rebuilt as position followed by adjustment whenever the
     * image moves.
     */
    private final Matrix mDisplayMatrix = new Matrix();
    /**
     * Accumulates user pan and zoom on top of the position matrix; its X scale is the zoom that
     * the min, mid and max limits apply to.
     */
    private final Matrix mAdjustMatrix = new Matrix();
    private final float[] mMatrixValues = new float[9];
    /**
     * Reused by getDisplayRect and returned as is, so its contents are overwritten on each call.
     */
    private final RectF mDisplayRectF = new RectF();
    private static final float DEFAULT_MIN_SCALE = 1.0F;
    private static final float DEFAULT_MID_SCALE = 2.0F;
    private static final float DEFAULT_MAX_SCALE = 4.0F;
    /**
     * Zoom limits relative to the covering fit; double-tap cycles through all three, and pinch
     * stays between min and max.
     */
    private float mMinScale = DEFAULT_MIN_SCALE;
    private float mMidScale = DEFAULT_MID_SCALE;
    private float mMaxScale = DEFAULT_MAX_SCALE;

    private Rect mCropRegionSize;

    private MultiGestureDetector mMultiGestureDetector;

    private AnimatedZoomRunnable mAnimatedZoomRunnable;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The image view only honors setImageMatrix under the matrix scale type.
        super.setScaleType(ImageView.ScaleType.MATRIX);

        setOnTouchListener(this);

        mMultiGestureDetector = new MultiGestureDetector(context);

    }

    public void setMinScale(int minScale) {
        this.mMinScale = minScale;
    }

    public void setMidScale(int midScale) {
        this.mMidScale = midScale;
    }

    public void setMaxScale(int maxScale) {
        this.mMaxScale = maxScale;
    }

    public void setCropRegionSize(Rect cropRegionSize) {

        this.mCropRegionSize = cropRegionSize;

        // The layout pass ends in onGlobalLayout, which refits the image to the new region and
        // discards any pan or zoom.
        requestLayout();
        invalidate();

    }

    /**
     * Uniform scaling is the only kind applied, so the X scale stands for both axes.
     */
    public final float getScale() {

        mAdjustMatrix.getValues(mMatrixValues);

        return mMatrixValues[Matrix.MSCALE_X];
    }

    private void postOnAnimation(View view, Runnable runnable) {
        // roughly one frame at 60fps
        view.postDelayed(runnable, 16L);
    }

    @Override
    public void onGlobalLayout() {

        // Each layout rebuilds the fit from identity; without the reset, the postScale and
        // postTranslate in configPosition would stack on the previous fit.
        resetMatrix();

        configPosition();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return mMultiGestureDetector.onTouchEvent(event);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        getViewTreeObserver().addOnGlobalLayoutListener(this);

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        getViewTreeObserver().removeGlobalOnLayoutListener(this);

    }

    private void configPosition() {

        Drawable drawable = getDrawable();

        if (drawable == null) {
            // With no drawable there is nothing to fit, and the matrices stay at identity.
            return;
        }

        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();

        // scale so the image covers the whole crop region, then center it on the region
        float widthScale = (mCropRegionSize.right - mCropRegionSize.left) / (float) intrinsicWidth;
        float heightScale = (mCropRegionSize.bottom - mCropRegionSize.top) / (float) intrinsicHeight;
        // Taking the larger ratio makes both sides cover the region: a 1200x800 image on a 600x600
        // region gives 0.5 and 0.75, so 0.75 and a 900x600 image.
        float scale = Math.max(widthScale, heightScale);

        mPositionMatrix.postScale(scale, scale);
        // The offset is the region center minus half the scaled size: for the region
        // (60,200)-(660,800) that is (720-900)/2 = -90 and (1000-600)/2 = 200, so the image spans
        // x -90..810 and y 200..800.
        mPositionMatrix.postTranslate((mCropRegionSize.right + mCropRegionSize.left - scale * intrinsicWidth) / 2,
                (mCropRegionSize.bottom + mCropRegionSize.top - scale * intrinsicHeight) / 2);

        setDisplayMatrixAndDisplay();
    }

    private void resetMatrix() {

        mAdjustMatrix.reset();
        mPositionMatrix.reset();
        mDisplayMatrix.reset();

    }

    private void setDisplayMatrixAndDisplay() {

        // Position first, then adjustment, so gestures act in view coordinates on the already
        // fitted image.
        mDisplayMatrix.set(mPositionMatrix);
        mDisplayMatrix.postConcat(mAdjustMatrix);

        setImageMatrix(mDisplayMatrix);

    }

    private void checkAndAdjustMatrix() {
        // Every gesture step ends here, so the image is corrected before it is shown.
        checkMatrixBounds();
        setDisplayMatrixAndDisplay();
    }

    private void checkMatrixBounds() {

        final RectF rect = getDisplayRect();

        if (null == rect) {
            return;
        }

        // One shift per axis pulls the offending edge back onto the region edge; an image top at
        // 120 over a region top at 100 gives deltaY -20.
        float deltaX = 0;
        float deltaY = 0;

        // Check if top is in bounds
        if (rect.top > mCropRegionSize.top) {
            deltaY = mCropRegionSize.top - rect.top;
        }

        // Check if bottom is in bounds
        if (rect.bottom < mCropRegionSize.bottom) {
            // When the image is shorter than the region, both vertical checks fire and this later
            // one wins, aligning the bottom edges; right wins over left the same way.
            deltaY = mCropRegionSize.bottom - rect.bottom;
        }

        // Check if left is in bounds
        if (rect.left > mCropRegionSize.left) {
            deltaX = mCropRegionSize.left - rect.left;
        }

        // Check if right is in bounds
        if (rect.right < mCropRegionSize.right) {
            deltaX = mCropRegionSize.right - rect.right;
        }

        // The shift goes into the adjustment, so it persists into later gestures; a translation
        // leaves getScale unchanged.
        mAdjustMatrix.postTranslate(deltaX, deltaY);

    }

    private RectF getDisplayRect() {

        Drawable drawable = getDrawable();

        if (drawable != null) {
            // Without a drawable the rectangle keeps its previous contents.
            mDisplayRectF.set(drawable.getBounds());
        }

        // Also rebuilds mDisplayMatrix as a side effect, using the same position-then-adjustment
        // order as setDisplayMatrixAndDisplay.
        mDisplayMatrix.set(mPositionMatrix);
        mDisplayMatrix.postConcat(mAdjustMatrix);
        mDisplayMatrix.mapRect(mDisplayRectF);

        return mDisplayRectF;
    }

    /**
     * Feeds each event to a tap detector and a pinch detector, and itself tracks the centroid of
     * all pointers for panning; all three write to mAdjustMatrix.
     */
    private class MultiGestureDetector extends GestureDetector.SimpleOnGestureListener implements ScaleGestureDetector.OnScaleGestureListener {

        private final ScaleGestureDetector scaleGestureDetector;
        private final GestureDetector gestureDetector;
        /**
         * Minimum centroid travel in pixels before a move counts as a drag.
         */
        private final float scaledTouchSlop;

        private VelocityTracker velocityTracker;
        /**
         * Pointer count of the previous event; a change resets the drag baseline.
         */
        private float lastPointerCount;
        private float lastTouchX;
        private float lastTouchY;
        private boolean isDragging;

        public MultiGestureDetector(Context context) {

            scaleGestureDetector = new ScaleGestureDetector(context, this);

            gestureDetector = new GestureDetector(context, this);

            gestureDetector.setOnDoubleTapListener(this);

            scaledTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
            // Returning true lets the pinch detector go on to deliver onScale.
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector scaleGestureDetector) {

            float scale = getScale();
            float scaleFactor = scaleGestureDetector.getScaleFactor();

            // Scales only when there is a drawable and the pinch heads toward a limit not yet
            // reached; zooming in at max or out at min is ignored.
            if (getDrawable() != null
                    && ((scale < mMaxScale && scaleFactor > 1.0f)
                    || (scale > mMinScale && scaleFactor < 1.0f))) {

                // Clamps the step so that scale times factor lands on the limit: at 3.8 with
                // factor 1.1 the product 4.18 exceeds 4, so the factor becomes 4/3.8, about 1.053.
                if (scaleFactor * scale < mMinScale) {
                    scaleFactor = mMinScale / scale;
                }

                if (scaleFactor * scale > mMaxScale) {
                    scaleFactor = mMaxScale / scale;
                }

                // Pivots on the view center; the following check shifts the image back over the
                // region.
                mAdjustMatrix.postScale(scaleFactor, scaleFactor, getWidth() / 2, getHeight() / 2);
                checkAndAdjustMatrix();
            }

            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {

        }

        public boolean onTouchEvent(MotionEvent event) {

            // A handled tap, such as the double tap, ends processing so it is not also fed to the
            // pinch or drag logic.
            if (gestureDetector.onTouchEvent(event)) {
                return true;
            }

            scaleGestureDetector.onTouchEvent(event);

            int pointerCount = event.getPointerCount();
            float x = 0;
            float y = 0;

            // average position of all pointers
            for (int i = 0; i < pointerCount; i++) {
                x += event.getX(i);
                y += event.getY(i);
            }

            // Mean pointer position, so two fingers moving together pan like one.
            x = x / pointerCount;
            y = y / pointerCount;

            // The centroid jumps when a finger lands or lifts; restarting the baseline here keeps
            // that jump from panning the image.
            if (pointerCount != lastPointerCount) {
                isDragging = false;

                if (null != velocityTracker) {
                    velocityTracker.clear();
                }

                lastTouchX = x;
                lastTouchY = y;
            }

            lastPointerCount = pointerCount;

            switch (event.getAction()) {

                case MotionEvent.ACTION_DOWN:

                    if (velocityTracker == null) {
                        velocityTracker = VelocityTracker.obtain();
                    } else {
                        velocityTracker.clear();
                    }

                    velocityTracker.addMovement(event);
                    lastTouchX = x;
                    lastTouchY = y;
                    isDragging = false;

                    break;

                case MotionEvent.ACTION_MOVE:
                    float dx = x - lastTouchX;
                    float dy = y - lastTouchY;

                    if (!isDragging) {
                        // Dragging starts once the centroid is at least the slop away from the
                        // baseline: with slop 8, dx 6 and dy 6 give about 8.49, which is enough.
                        // The baseline stays put until then, so the first drag step includes that
                        // whole distance.
                        isDragging = Math.sqrt((dx * dx) + (dy * dy)) >= scaledTouchSlop;
                    }

                    if (isDragging) {

                        if (getDrawable() != null) {
                            mAdjustMatrix.postTranslate(dx, dy);
                            checkAndAdjustMatrix();
                        }

                        lastTouchX = x;
                        lastTouchY = y;

                        if (velocityTracker != null) {
                            velocityTracker.addMovement(event);
                        }
                    }

                    break;

                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:

                    // Zero makes the next down event count as a pointer change.
                    lastPointerCount = 0;

                    if (velocityTracker != null) {
                        // The tracker comes from a pool, so it is recycled and dropped here and
                        // obtained again on the next down.
                        velocityTracker.recycle();
                        velocityTracker = null;
                    }

                    break;
            }

            // Always true, so the view keeps receiving the rest of the gesture.
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent event) {

            try {

                float scale = getScale();
                float x = getWidth() / 2;
                float y = getHeight() / 2;

                if (mAnimatedZoomRunnable != null) {
                    // A pending animation is removed first, so two runnables never scale the
                    // matrix at once.
                    CropImageView.this.removeCallbacks(mAnimatedZoomRunnable);
                }

                // cycle min -> mid -> max -> min
                if (scale < mMidScale) {
                    // At scale 1 the target is 2, at 2.5 it is 4, and at 4 or above it returns to
                    // the minimum.
                    mAnimatedZoomRunnable = new AnimatedZoomRunnable(scale, mMidScale, x, y);
                } else if (scale >= mMidScale && scale < mMaxScale) {
                    mAnimatedZoomRunnable = new AnimatedZoomRunnable(scale, mMaxScale, x, y);
                } else {
                    mAnimatedZoomRunnable = new AnimatedZoomRunnable(scale, mMinScale, x, y);
                }

                // The first step runs on a later pass of the UI thread queue; each later step
                // reposts itself.
                CropImageView.this.post(mAnimatedZoomRunnable);

            } catch (Exception e) {
            }

            return true;
        }
    }

    /**
     * Zooms the adjustment by a fixed ratio per frame about a focal point until the zoom reaches
     * or passes the target, then snaps to it.
     */
    private class AnimatedZoomRunnable implements Runnable {

        static final float ANIMATION_SCALE_PER_ITERATION_IN = 1.07f;
        static final float ANIMATION_SCALE_PER_ITERATION_OUT = 0.93f;

        private final float focalX;
        private final float focalY;
        private final float targetZoom;
        private final float deltaScale;

        public AnimatedZoomRunnable(final float currentZoom, final float targetZoom, final float focalX, final float focalY) {
            this.targetZoom = targetZoom;
            this.focalX = focalX;
            this.focalY = focalY;

            // The direction is fixed at construction; equal zooms count as zooming out.
            if (currentZoom < targetZoom) {
                deltaScale = ANIMATION_SCALE_PER_ITERATION_IN;
            } else {
                deltaScale = ANIMATION_SCALE_PER_ITERATION_OUT;
            }
        }

        @Override
        public void run() {
            mAdjustMatrix.postScale(deltaScale, deltaScale, focalX, focalY);
            checkAndAdjustMatrix();

            final float currentScale = getScale();

            // Reposts while the target is not yet reached: from 1 to 2, ten steps of 1.07 reach
            // about 1.967, and the eleventh gives about 2.105, which ends the loop.
            if ((deltaScale > 1f && currentScale < targetZoom) || (deltaScale < 1f && targetZoom < currentScale)) {
                CropImageView.this.postOnAnimation(CropImageView.this, this);
            } else {
                // snap exactly to the target zoom
                final float delta = targetZoom / currentScale;
                // Scaling by target over current leaves the zoom exactly at the target, here
                // 2/2.105, about 0.95; the bounds check then runs once more.
                mAdjustMatrix.postScale(delta, delta, focalX, focalY);
                checkAndAdjustMatrix();
            }
        }
    }

}
