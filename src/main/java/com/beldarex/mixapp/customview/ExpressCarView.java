/*
 * A car view variant that hides the right-hand location and destination rows it inherits from
 * BaseCarView.
 */
package com.beldarex.mixapp.customview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

public class ExpressCarView extends BaseCarView {

    public ExpressCarView(@NonNull Context context) {
        super(context);
        // Only this constructor hides the rows; the two constructors used for XML leave both rows
        // unchanged.
        showView();
    }

    public ExpressCarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpressCarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void showView() {
        rlRightLocation.setVisibility(GONE);
        rlRightDestination.setVisibility(GONE);
    }
}
