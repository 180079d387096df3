package com.qualerel.widget.divider;

import android.graphics.Rect;

/** Maps the bounds a DividerDrawable is given to those its wrapped drawable draws in. */
public interface DividerBounds {

    Rect getBounds(Rect out, int left, int top, int right, int bottom);
}
