package com.qualerel.widget.tab.indicator;

import android.content.Context;
import android.widget.LinearLayout;

/** The row of tabs in HorizontalTabIndicator, styled by the given theme attribute. */
public class IcsLinearLayout extends LinearLayout {

    public IcsLinearLayout(Context context, int themeAttr) {
        super(context, null, themeAttr);
    }
}
