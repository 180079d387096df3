/*
 * Stand-in for SmartRefreshLayout 1.x's classic header (com.scwang.smartrefresh.layout.header): a line of text
 * that SmartRefreshLayout shows above its content while it is pulled and while it refreshes.
 */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

public class ClassicsHeader extends TextView {
    public static String REFRESH_HEADER_PULLING = "下拉可以刷新";
    public static String REFRESH_HEADER_REFRESHING = "正在刷新...";
    public static String REFRESH_HEADER_RELEASE = "释放立即刷新";
    public static String REFRESH_HEADER_FINISH = "刷新完成";

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        setPadding(0, pad, 0, pad);
        setText(REFRESH_HEADER_PULLING);
    }

    /** Shows the text for the layout's state: pulled (past the trigger or not), refreshing or finished. */
    public void onStateChanged(boolean pastTrigger, boolean refreshing, boolean finished) {
        setText(finished ? REFRESH_HEADER_FINISH : refreshing ? REFRESH_HEADER_REFRESHING
                : pastTrigger ? REFRESH_HEADER_RELEASE : REFRESH_HEADER_PULLING);
    }
}
