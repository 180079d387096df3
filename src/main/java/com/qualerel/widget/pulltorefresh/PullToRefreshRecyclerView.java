/*
 * Wraps a RecyclerView in the pull-to-refresh base class. createRefreshableView builds the inner
 * list. isReadyForPullDown and isReadyForPullUp report whether the list rests at its top or bottom
 * edge, judged from the adapter and a LinearLayoutManager. Adapter, touch-listener and scroll
 * calls are handed straight to the inner view, which the base class holds as refreshableView.
 */
package com.qualerel.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class PullToRefreshRecyclerView extends PullToRefreshBase<RecyclerView> {

    /**
     * Each constructor passes false to setDisableScrollingWhileRefreshing right after the
     * superclass constructor, so the list is not locked while refreshing.
     */
    public PullToRefreshRecyclerView(Context context) {
        super(context);
        this.setDisableScrollingWhileRefreshing(false);
    }

    public PullToRefreshRecyclerView(Context context, int mode) {
        super(context, mode);
        this.setDisableScrollingWhileRefreshing(false);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setDisableScrollingWhileRefreshing(false);
    }

    /**
     * Returns true with no adapter, with no layout manager or one that is not a
     * LinearLayoutManager, or with zero items. Otherwise it returns true only when position 0 is
     * the first visible item and its view's top is not above the list's top.
     */
    private boolean isFirstItemVisible() {
        final RecyclerView.Adapter<?> adapter = refreshableView.getAdapter();

        final RecyclerView.LayoutManager layoutManager = refreshableView.getLayoutManager();

        if (null == adapter || !(layoutManager instanceof LinearLayoutManager)) {
            return true;
        }

        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;

        if (adapter.getItemCount() == 0) {
            return true;
        }

        int firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
        if (firstVisiblePosition == 0) {
            // Child index 0 is the view of the first visible position, here adapter position 0.
            View firstVisibleChild = refreshableView.getChildAt(0);
            if (firstVisibleChild != null) {
                return firstVisibleChild.getTop() >= refreshableView.getTop();
            }
        }

        return false;
    }

    /**
     * Mirrors isFirstItemVisible for the bottom edge, with the same true results for a missing
     * adapter, a non-linear layout manager or an empty list.
     */
    private boolean isLastItemVisible() {
        final RecyclerView.Adapter adapter = refreshableView.getAdapter();

        final RecyclerView.LayoutManager layoutManager = refreshableView.getLayoutManager();

        if (null == adapter || !(layoutManager instanceof LinearLayoutManager)) {
            return true;
        }

        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;

        final int lastItemPosition = linearLayoutManager.findLastVisibleItemPosition();
        if (adapter.getItemCount() == 0) {
            return true;
        } else if (lastItemPosition == adapter.getItemCount() - 1) {
            // Turns an adapter position into a child index. For example, first visible 5 and last
            // visible 9 give child index 4.
            final int lastVisiblePosition = lastItemPosition - linearLayoutManager.findFirstVisibleItemPosition();
            final View lastVisibleChild = refreshableView.getChildAt(lastVisiblePosition);
            if (lastVisibleChild != null) {
                return lastVisibleChild.getBottom() <= refreshableView.getBottom();
            }
        }

        return false;
    }

    public RecyclerView.Adapter getAdapter() {
        return refreshableView.getAdapter();
    }

    @Override
    public boolean isReadyForPullDown() {
        return isFirstItemVisible();
    }

    @Override
    public boolean isReadyForPullUp() {
        return isLastItemVisible();
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        refreshableView.setAdapter(adapter);
    }

    @Override
    public void setOnTouchListener(View.OnTouchListener listener) {
        refreshableView.setOnTouchListener(listener);
    }

    public void smoothScrollToPosition(int position) {
        refreshableView.smoothScrollToPosition(position);
    }

    @Override
    public RecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        // The inner list gets the id android.R.id.list.
        RecyclerView recyclerView = new RecyclerView(context, attrs);
        recyclerView.setId(android.R.id.list);
        return recyclerView;
    }
}
