/*
 * Switcher whose items are its own inflated children and whose content views come from a
 * FilterAdapter, each pinned to the bottom of the popup. Setting the adapter rebuilds the content
 * views, and outSideFlag decides whether a click on the popup collapses it.
 */
package com.qualerel.widget.filter.sift;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.qualerel.widget.filter.BaseSwitcher;

public class FilterBar extends BaseSwitcher {

    public boolean outSideFlag;
    public FilterAdapter mAdapter;

    public FilterBar(Context context) {
        super(context);
    }

    public FilterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTouchOutSide(boolean flag) {
        this.outSideFlag = flag;
    }

    @Override
    public View getItem(int position) {
        // Items are the existing children, so the row itself is never rebuilt.
        return getChildAt(position);
    }

    @Override
    public View getView(int position) {
        View contentView = mAdapter.getView(position);

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
        if (lp == null) {
            // Views without layout params default to filling the popup.
            lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        }
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        contentView.setLayoutParams(lp);
        return contentView;
    }

    @Override
    public void handleOutSide(View view) {
        if (outSideFlag)
            collapse();
    }

    @Override
    public void reset() {

    }

    public void setAdapter(FilterAdapter adapter) {
        this.mAdapter = adapter;
        // refresh() reuses the count from onFinishInflate(), so the adapter must serve that many
        // positions.
        refresh();
    }

    @Override
    public int getCount() {
        return getChildCount();
    }
}
