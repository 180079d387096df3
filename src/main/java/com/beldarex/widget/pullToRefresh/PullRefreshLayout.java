/*
 * A SwipeRefreshLayout with just its two standard constructors, so it can be built in code or
 * inflated from XML with attributes.
 */
package com.beldarex.widget.pullToRefresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * 下拉刷新布局：下拉时回调 OnRefreshListener.onRefresh，setRefreshing 控制刷新状态
 */
public class PullRefreshLayout extends SwipeRefreshLayout {

    public PullRefreshLayout(Context context) {
        super(context);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
