/*
 * Password field whose right-hand icon switches the text between masked and plain. Each icon
 * setter stores its drawable and switches to that state at once, so the last setter called decides
 * the starting state. A tap on the icon, or toggle, reaches notifyEvent, which flips the state and
 * puts the caret back where the selection ended before the touch.
 */
package com.qualerel.widget.edittext;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;

public class AutoPwdEditText extends AutoNotifyEditText {

	public Drawable mPlainIconDrawable;
	public Drawable mCipherIconDrawable;

	public AutoPwdEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public AutoPwdEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AutoPwdEditText(Context context) {
		super(context);
	}

	/**
	 * Compares by identity with the current icon, so it is true only after setCipherState.
	 */
	public boolean isCipherState() {
		return mCipherIconDrawable == getIcon();
	}

	public void setCipherIcon(int cipherIcon) {
		setCipherIcon(getResources().getDrawable(cipherIcon));
	}

	public void setCipherIcon(Drawable cipherIcon) {
		mCipherIconDrawable = cipherIcon;
		// Setting the cipher icon also masks the text right away.
		setCipherState();
	}

	public void setCipherState() {
		setTransformationMethod(PasswordTransformationMethod.getInstance());
		setIcon(mCipherIconDrawable);
		showIcon();
	}

	public void setPlainIcon(int plainIcon) {
		setPlainIcon(getResources().getDrawable(plainIcon));
	}

	public void setPlainIcon(Drawable plainIcon) {
		mPlainIconDrawable = plainIcon;
		setPlainState();
	}

	public void setPlainState() {
		setTransformationMethod(HideReturnsTransformationMethod.getInstance());
		setIcon(mPlainIconDrawable);
		showIcon();
	}

	public void toggle() {
		notifyEvent();
	}

	@Override
	public void notifyEvent() {
		// Read once before both checks; re-reading would let the second check undo the first flip.
		// If neither transformation is set, nothing changes.
		TransformationMethod mTransformationMethod = getTransformationMethod();
		if ( mTransformationMethod == HideReturnsTransformationMethod.getInstance()) {
			setCipherState();
		}
		
		if ( mTransformationMethod == PasswordTransformationMethod.getInstance()) {
			setPlainState();
		}
		//cursor move to correct place
		int preSelectionEnd = getPreSelectionEnd();
		if (preSelectionEnd<=getText().length()) {
			setSelection(preSelectionEnd);
		}
	}
	
	@Override
	public boolean precondition() {
		// Always true, so any touch inside the icon area counts as a tap.
		return true;
	}
}
