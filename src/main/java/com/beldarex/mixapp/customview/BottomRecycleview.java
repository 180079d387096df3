/*
 * Adds no behavior of its own: each of its three constructors passes its arguments to the matching
 * MyRecycleView constructor.
 */
package com.beldarex.mixapp.customview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

public class BottomRecycleview extends MyRecycleView {

    public BottomRecycleview(Context context) {
        super(context);
    }

    public BottomRecycleview(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomRecycleview(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


}
