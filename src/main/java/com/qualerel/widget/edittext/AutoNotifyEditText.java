package com.qualerel.widget.edittext;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import app.util2.Logger;

/**
 * Make EditText can auto notify itself when click the inner icon.
 */
public abstract class AutoNotifyEditText extends EditText {

	/**
	 * Default extra pixels on each side of the icon that still count as a hit.
	 */
	public static final int CLICK_PADDING = 20;

	/** if click in icon rect */
	public boolean isClickInIcon;
	public Drawable mIconDrawable;
	public View.OnClickListener mIconClickListener;
	public Rect mIconRect;

	public int mExpandAreaPadding = CLICK_PADDING;

	public boolean openDebugMode;
	public Point mClickPoint;
	public Paint mDebugPaint;

	/** 点击之前光标位置的结束位置 */
	public int mPreSelectionEnd;
	/** 点击之前光标位置的开始位置 */
	public int mPreSelectionStart;

	public AutoNotifyEditText(Context context) {
		super(context);
	}

	public AutoNotifyEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AutoNotifyEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public Drawable getIcon() {
		return mIconDrawable;
	}

	/**
	 * enlarge the touch area to make user more easy to click it.
	 */
	public void setExpandAreaPadding(int padding) {
		mExpandAreaPadding = padding;
	}

	public void setIcon(int icon) {
		setIcon(getResources().getDrawable(icon));
	}

	public void setIcon(Drawable icon) {
		mIconDrawable = icon;
		// Bounds are the intrinsic size; updateRect reads width and height back through
		// copyBounds.
		mIconDrawable.setBounds(0, 0, icon.getIntrinsicWidth(), mIconDrawable.getIntrinsicHeight());
	}

	public void setIconClickListener(View.OnClickListener listener) {
		mIconClickListener = listener;
	}

	/**
	 * Index 2 is the right drawable; the other three sides are kept as they are.
	 */
	public void showIcon() {
		Drawable[] drawables = getCompoundDrawables();
		drawables[2] = mIconDrawable;
		setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], drawables[2], drawables[3]);
	}

	public void hideIcon() {
		Drawable[] drawables = getCompoundDrawables();
		drawables[2] = null;
		setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], drawables[2], drawables[3]);
	}
	
	public void setClickInIcon(boolean clickInIcon){
		isClickInIcon = clickInIcon;
	}

	/**
	 * if click the icon
	 */
	public boolean clickInIcon() {
		return isClickInIcon;
	}

	/**
	 * whether the point lies in the expanded icon rect.
	 */
	private boolean clickInIcon(int eventX, int eventY) {
		if (mIconDrawable == null) {
			return false;
		}
		// Recomputed on every test because size, padding and scroll may have changed since the
		// last one.
		updateRect();
		if (openDebugMode) {
			Logger.logInfo("test", "click in ("+eventX+","+eventY+"), rect is ["+mIconRect.left+","+mIconRect.right+"] & "+"["+mIconRect.top+","+mIconRect.bottom+"]");
		}
		return mIconRect.contains(eventX, eventY);
	}

	private void updateRect() {

		if (mIconRect == null) {
			mIconRect = new Rect();
		}

		// Height between the compound paddings; the icon is centred in it. Example: view 100 high,
		// paddings 10 and 10, icon 24 gives containHeight 80 and y = 10 + 28 = 38.
		final int containHeight = getBottom() - getTop() - getCompoundPaddingBottom() - getCompoundPaddingTop();
		// icon's width & height
		Rect bounds = new Rect();
		mIconDrawable.copyBounds(bounds);

		// icon's top-left relative to the EditText
		int x, y;
		y = getCompoundPaddingTop() + (containHeight - bounds.height()) / 2;

		x = getRight() - getLeft() - getPaddingRight() - bounds.width();
		// without the following method, we can't final get the exactly origin!
		x += getScrollX();
		y += getScrollY();

		// Expanded by the padding on all sides; an icon 24 wide at x = 200 with padding 20 spans
		// 180 to 244.
		mIconRect.left = x - mExpandAreaPadding;
		mIconRect.right = x + mIconDrawable.getIntrinsicWidth() + mExpandAreaPadding;
		mIconRect.top = y - mExpandAreaPadding;
		mIconRect.bottom = y + mIconDrawable.getIntrinsicHeight() + mExpandAreaPadding;

	}

	/**
	 * open debug mode, then you'll can see the method {@link #onTouchEvent} touch point
	 * and the {@code onDraw}'s rect..etc.
	 */
	public void openDebugMode() {
		openDebugMode = true;
	}

	@Override
	public boolean performClick() {
		// isClickInIcon is decided on ACTION_DOWN. Order: notifyEvent, listener, doAfterClick;
		// super.performClick always runs.
		if (isClickInIcon) {
			
			notifyEvent();

			if (mIconClickListener != null) {
				mIconClickListener.onClick(this);
			}
			doAfterClick();
		}
		boolean result = super.performClick();
		isClickInIcon = false;
		return result;
	}
	
	/**
	 * if notifyEvent() can't give you enough space, 
	 * 	you can do more after the IconClick.
	 */
	public void doAfterClick() {
	}

	/**
	 * just for children implements.
	 * called from performClick() when the icon was clicked.
	 */
	public abstract void notifyEvent();
	
	public abstract boolean precondition();
	
	@Override
	public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		// When the touch that gave focus started on the icon, the icon action runs here as well.
		if (focused&&isClickInIcon) {
			performClick();
		} 
	}

	@Override
	public void onDraw(Canvas canvas) {
		if (openDebugMode) {
			if (mDebugPaint == null) {
				mDebugPaint = new Paint();
				mDebugPaint.setColor(Color.GREEN);
				mDebugPaint.setStrokeWidth(1);
				mDebugPaint.setStyle(Paint.Style.STROKE);
			}
			if (mClickPoint != null) {
				canvas.drawPoint(mClickPoint.x, mClickPoint.y, mDebugPaint);
				// The touch point is drawn once, then dropped.
				mClickPoint = null;
			}
			updateRect();
			canvas.drawRect(mIconRect, mDebugPaint);
		}
		super.onDraw(canvas);
	}

	/**
	 * remembers the selection and, on ACTION_DOWN, whether the touch hit the
	 * {@code Icon} rect; the event is always passed on to the super class.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
        // Saved on every event, before super can move the cursor, so subclasses can restore it
        // after an icon click.
        mPreSelectionEnd = getSelectionEnd();  
        mPreSelectionStart = getSelectionStart();  
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
        	// The hit is only decided on ACTION_DOWN and held through the rest of the gesture;
        	// precondition is checked first, so a false one skips the rect test.
        	isClickInIcon = precondition()&&clickInIcon((int) event.getX() + getScrollX(),(int) event.getY()
        			+ getScrollY());
			if (isClickInIcon) {
				mClickPoint = new Point();
				mClickPoint.x = (int) event.getX() + getScrollX();
				mClickPoint.y = (int) event.getY() + getScrollY();
			}
		}


		return super.onTouchEvent(event);
	}

	/** notify exterior the preSelectionEnd */
	public int getPreSelectionEnd() {
		return mPreSelectionEnd;
	}  
	
	/** notify exterior the preSelectionStart */
	public int getPreSelectionStart() {
		return mPreSelectionStart;
	}  
}
