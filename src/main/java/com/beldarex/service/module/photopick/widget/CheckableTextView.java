/*
 * Feeds a checked flag into a text view's drawable state, so a background selector keyed on
 * state_checked follows every setChecked or toggle call.
 */
package com.beldarex.service.module.photopick.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.TextView;

/**
 * A text view with a checked state (the photo picker's numbered tick); its background follows state_checked.
 */
public class CheckableTextView extends TextView implements Checkable {
    /**
     * This state is merged in only while the view is checked, and the parent's states are left as
     * they are when it is not.
     */
    private static final int[] CHECKED_STATE = {android.R.attr.state_checked};
    private boolean mChecked;

    public CheckableTextView(Context context) {
        super(context);
    }

    public CheckableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setChecked(boolean checked) {
        // Refreshes the drawables only when the flag actually changes.
        if (mChecked != checked) {
            mChecked = checked;
            refreshDrawableState();
        }
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // Asks the parent for one more slot than requested, which mergeDrawableStates fills with
        // state_checked when the view is checked.
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (mChecked) {
            mergeDrawableStates(state, CHECKED_STATE);
        }
        return state;
    }
}
