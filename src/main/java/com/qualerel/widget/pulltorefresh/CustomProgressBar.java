/*
 * Draws a circular progress ring: initVariable reads radius, width and colour from the
 * CustomProgressBar style attributes into a stroke Paint, setProgress stores a value and schedules
 * a redraw, and onDraw sweeps an arc around the view centre in proportion to mProgress over
 * mTotalProgress.
 */
package com.qualerel.widget.pulltorefresh;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.qualerel.widget.R;

/**
 * <p>
 * 圆环进度条
 * </p>
 */
public class CustomProgressBar extends View {

	public float mRadius;
	public float mStrokeWidth;
	public int mRingColor;
	public int mTotalProgress = 100;
	public int mProgress;
	public float mRingRadius;
	public int mXCenter;
	public int mYCenter;
	public Paint mRingPaint;

	public CustomProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initVariable(context, attrs);
	}

	public CustomProgressBar(Context context) {
		super(context);
		initVariable(context, null);
	}

	private void initVariable(Context context, AttributeSet attrs) {
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
				R.styleable.CustomProgressBar, 0, 0);
		mRadius = a.getDimension(R.styleable.CustomProgressBar_ringRadius, 80);
		// 圆环宽度
		mStrokeWidth = a.getDimension(R.styleable.CustomProgressBar_ringWidth, 10);
		// 圆环的颜色
		mRingColor = a.getColor(R.styleable.CustomProgressBar_ringColor, Color.WHITE);
		// The stroke straddles the path, so a path radius of mRadius plus half the width puts the
		// ring's inner edge at mRadius: the defaults 80 and 10 give a path at 85 and a ring
		// spanning 80 to 90.
		mRingRadius = mRadius + mStrokeWidth / 2;
		mRingPaint = new Paint();
		mRingPaint.setAntiAlias(true);
		mRingPaint.setColor(mRingColor);
		mRingPaint.setStyle(Paint.Style.STROKE);
		mRingPaint.setStrokeWidth(mStrokeWidth);

		a.recycle();
	}

	public int getProgress() {
		return mProgress;
	}

	@SuppressLint("DrawAllocation")
	@Override
	public void onDraw(Canvas canvas) {
		// 圆心坐标取视图中心
		mXCenter = getWidth() / 2;
		mYCenter = getHeight() / 2;
		if(mProgress>0){
			RectF oval = new RectF();
			oval.left = mXCenter - mRingRadius;
			oval.top = mYCenter - mRingRadius;
			oval.right = mXCenter - mRingRadius + mRingRadius * 2;
			oval.bottom = mYCenter - mRingRadius + mRingRadius * 2;
			// The arc starts at twelve o'clock and sweeps clockwise, and zero or negative progress
			// draws nothing; progress 25 of 100 gives 0.25 * 360 = 90 degrees.
			canvas.drawArc(oval, -90, ((float) mProgress) / mTotalProgress * 360, false, mRingPaint);
		}
		 
	}

	public void setProgress(int progress) {
		mProgress = progress;
		// postInvalidate lets callers off the UI thread trigger the redraw.
		postInvalidate();
	}

}
