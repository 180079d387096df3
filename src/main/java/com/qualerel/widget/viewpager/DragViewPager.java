/*
 * ViewPager whose swiping can be switched off: while canDrag is false both touch hooks return
 * false, so the pager neither intercepts touches from its children nor scrolls. Pages can still be
 * changed from code.
 */
package com.qualerel.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 禁止拖动的ViewPager
 */

public class DragViewPager extends ViewPager {

    /**
     * 是否可以拖动
     */
    public boolean canDrag = true;

    public DragViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (canDrag) {
            return super.onInterceptTouchEvent(ev);
        } else {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (canDrag) {
            return super.onTouchEvent(ev);
        } else {
            return false;
        }
    }

    public void setCanDrag(boolean canDrag) {
        this.canDrag = canDrag;
    }
}
