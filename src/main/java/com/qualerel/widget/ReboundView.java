/*
 * Shrinks the layout when touched and grows it back on release or cancel by animating scaleX and
 * scaleY together. Shrinking uses mNarrowingDuring and growing uses mWideningDuring. Every event
 * is still passed on to RelativeLayout's own handling.
 */
package com.qualerel.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class ReboundView extends RelativeLayout {
	/**
	 * Scale while pressed; 0.9 shows the layout at 90 percent of its size.
	 */
	public float mScale = 0.9F;
	public long mNarrowingDuring = 150L;
	public long mWideningDuring = 150L;

	public ReboundView(Context context) {
		super(context);
	}

	public ReboundView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ReboundView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Other actions, such as moves, start no animation. The grow-back always starts from
		// mScale, so a release during the shrink jumps to mScale first.
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				ObjectAnimator.ofFloat(this, "scaleX", new float[]{1.0F, this.mScale}).setDuration(this.mNarrowingDuring).start();
				ObjectAnimator.ofFloat(this, "scaleY", new float[]{1.0F, this.mScale}).setDuration(this.mNarrowingDuring).start();
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				ObjectAnimator.ofFloat(this, "scaleX", new float[]{this.mScale, 1.0F}).setDuration(this.mWideningDuring).start();
				ObjectAnimator.ofFloat(this, "scaleY", new float[]{this.mScale, 1.0F}).setDuration(this.mWideningDuring).start();
		}

		// Later events of the gesture reach this view only if this result accepts the down event.
		return super.onTouchEvent(event);
	}

	public void setScale(float scale) {
		this.mScale = scale;
	}

	public void setNarrowingDuring(long narrowingDuring) {
		this.mNarrowingDuring = narrowingDuring;
	}

	public void setWideningDuring(long wideningDuring) {
		this.mWideningDuring = wideningDuring;
	}
}
