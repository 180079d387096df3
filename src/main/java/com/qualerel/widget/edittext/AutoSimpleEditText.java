package com.qualerel.widget.edittext;

import android.content.Context;
import android.util.AttributeSet;

/**
 * just use for super's invoke, we needn't anything to do on icon click.
 * 
 */
public class AutoSimpleEditText extends AutoNotifyEditText {

    public AutoSimpleEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AutoSimpleEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoSimpleEditText(Context context) {
        super(context);
    }

    /**
     * Nothing to do here; the icon listener and doAfterClick still run from performClick.
     */
    @Override
    public void notifyEvent() {
    }

	@Override
	public boolean precondition() {
		return true;
	}

}
