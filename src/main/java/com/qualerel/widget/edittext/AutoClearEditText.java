/*
 * EditText whose right-hand icon appears only while it has focus and holds more than
 * mThresholdLength characters, and tapping that icon clears the text. precondition applies the
 * same test, so the base class only treats a touch as an icon hit while the icon is showing.
 */
package com.qualerel.widget.edittext;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

/**
 * 自动清空edittext,可设置阈值
 * 
 */
public class AutoClearEditText extends AutoNotifyEditText {

	/**
	 * Default 0 shows the icon for any non-empty text; with 3, four characters are needed.
	 */
	public int mThresholdLength;

	public AutoClearEditText(Context context) {
		super(context);
	}

	public AutoClearEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AutoClearEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setThresholdLength(int length) {
		mThresholdLength = length;
	}
	

	@Override
	public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
		if (focused && getText().length()>mThresholdLength) {
			showIcon();
		} else {
			hideIcon();
		}
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
	}

	@Override
	public void onTextChanged(CharSequence text, int start, int before, int count) {
		if (text.length()>mThresholdLength && isFocused()) {
			showIcon();
		} else {
			hideIcon();
		}
	}

	@Override
	public boolean precondition() {
		return getText().length()>mThresholdLength &&isFocused();
	}

	@Override
	public void notifyEvent() {
		// Clearing fires onTextChanged with empty text, which hides the icon.
		setText(null);
	}
}
