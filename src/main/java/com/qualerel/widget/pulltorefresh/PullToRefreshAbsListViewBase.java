/*
 * Pull-to-refresh base for list and grid views that wraps the list in a FrameLayout, which can
 * also hold an empty view. It reports readiness to pull by checking whether the first or last item
 * is fully in view. In modes 4 and 5 it becomes the list's scroll listener, records the bottom
 * visible position and, on a scroll-state change, asks the refresh listener to load near the end.
 * Scroll events are forwarded to the caller's listener, which in other modes is set on the list
 * directly.
 */
package com.qualerel.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

public abstract class PullToRefreshAbsListViewBase<T extends AbsListView> extends PullToRefreshBase<T> implements AbsListView.OnScrollListener {

    public FrameLayout refreshableViewHolder;
    public View emptyView;
    public int mTotalItemCount;
    public PullToRefreshOnScrollListener pullToRefreshOnScrollListener;
    public int bottomVisibleItem;
    /**
     * Bottom position at which the auto refresh last fired; -1 lets it fire at any position.
     */
    public int lastSavedBottomVisibleItem = -1;
    /**
     * How many items before the end the auto refresh fires; zero means at the very end.
     */
    public int ADVANCE_COUNT = 0;

    public PullToRefreshAbsListViewBase(Context context) {
        super(context);
    }

    public PullToRefreshAbsListViewBase(Context context, int mode) {
        super(context, mode);
    }

    public PullToRefreshAbsListViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public abstract ContextMenu.ContextMenuInfo getContextMenuInfo();

    @Override
    public void addRefreshableView(Context context, T refreshableView) {
        refreshableViewHolder = new FrameLayout(context);
        refreshableViewHolder.addView(refreshableView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Zero height with weight 1 lets the holder take the space left by its sibling views.
        addView(refreshableViewHolder, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
    }

    public final PullToRefreshOnScrollListener getOnScrollListener() {
        return pullToRefreshOnScrollListener;
    }

    public void setAdvanceCount(int count) {
        this.ADVANCE_COUNT = count;
    }

    @Override
    public boolean isReadyForPullDown() {
        return isFirstItemVisible();
    }

    @Override
    public boolean isReadyForPullUp() {
        return isLastItemVisible();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        mTotalItemCount = totalItemCount;
        // One past the last visible index: first item 12 with 5 visible gives 17.
        bottomVisibleItem = firstVisibleItem + visibleItemCount;

        if (pullToRefreshOnScrollListener != null) {
            pullToRefreshOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 滑到指定位置时触发上拉刷新
        if (getMode() == 4
                || getMode() == 5) {
            // With 20 items and ADVANCE_COUNT 3, bottom 17 matches and the refresh fires once.
            // lastSavedBottomVisibleItem blocks a repeat at 17 until
            // setCurrentBottomAutoRefreshAble(true) resets it.
            if (bottomVisibleItem == mTotalItemCount - ADVANCE_COUNT && lastSavedBottomVisibleItem != bottomVisibleItem
                    && getOnRefreshListener() != null) {
                lastSavedBottomVisibleItem = bottomVisibleItem;
                // The refreshing state is entered only when the listener returns true.
                if (getOnRefreshListener().onRefresh(4))
                    setRefreshingInternal(true);
            }
        }
        if (pullToRefreshOnScrollListener != null) {
            pullToRefreshOnScrollListener.onScrollStateChanged(view, scrollState);
        }

    }

    @Override
    public void setMode(int mode) {
        // Which listener the list holds depends on the mode, so this method and
        // setOnScrollListener() both check it.
        super.setMode(mode);
        if (mode == 4 || mode == 5) {
            ((AbsListView) refreshableView).setOnScrollListener(this);
        } else {
            ((AbsListView) refreshableView).setOnScrollListener(pullToRefreshOnScrollListener);
        }
    }

    public final void setEmptyView(View newEmptyView) {
        // The previous empty view is removed first, so the holder keeps at most one.
        if (null != emptyView) {
            refreshableViewHolder.removeView(emptyView);
        }

        if (null != newEmptyView) {
            // A view still attached elsewhere is detached before it is added to the holder.
            ViewParent newEmptyViewParent = newEmptyView.getParent();
            if (null != newEmptyViewParent && newEmptyViewParent instanceof ViewGroup) {
                ((ViewGroup) newEmptyViewParent).removeView(newEmptyView);
            }

            refreshableViewHolder.addView(newEmptyView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        // Lists implementing EmptyViewMethodAccessor receive the view through their internal
        // setter instead of AbsListView.setEmptyView().
        if (refreshableView instanceof EmptyViewMethodAccessor) {
            ((EmptyViewMethodAccessor) refreshableView).setEmptyViewInternal(newEmptyView);
        } else {
            ((AbsListView) refreshableView).setEmptyView(newEmptyView);
        }
        emptyView = newEmptyView;
    }

    public final void setOnScrollListener(PullToRefreshOnScrollListener listener) {
        this.pullToRefreshOnScrollListener = listener;
        // In modes 4 and 5 the listener is only stored, and it receives events forwarded by this
        // class.
        if (getMode() != 4 && getMode() != 5) {
            ((AbsListView) refreshableView).setOnScrollListener(pullToRefreshOnScrollListener);
        }
    }

    public interface PullToRefreshOnScrollListener extends AbsListView.OnScrollListener {
    }

    public void setCurrentBottomAutoRefreshAble(boolean canRefreshable) {
        // True re-arms the auto refresh. False marks the current end as handled, so with 30
        // adapter items and ADVANCE_COUNT 3 it will not fire at 27.
        if (canRefreshable) {
            lastSavedBottomVisibleItem = -1;
        } else {
            if (((AbsListView) refreshableView).getAdapter() != null) {
                lastSavedBottomVisibleItem = ((AbsListView) refreshableView).getAdapter().getCount() - ADVANCE_COUNT;
            }
        }
    }

    private boolean isFirstItemVisible() {
        // An empty list counts as at the top. Otherwise position 0 must be first visible, with its
        // view's top at or below the list's top.
        final int count = ((AbsListView) refreshableView).getCount();
        if (count == 0) {
            return true;
        } else if (((AbsListView) refreshableView).getFirstVisiblePosition() == 0) {
            final View firstVisibleChild = ((AbsListView) refreshableView).getChildAt(0);
            if (null != firstVisibleChild) {
                return firstVisibleChild.getTop() >= ((AbsListView) refreshableView).getTop();
            }
        }
        return false;
    }

    private boolean isLastItemVisible() {
        // Mirrors the top check: an empty list counts as ready, or else the last item must be on
        // screen with its bottom at or above the list's bottom.
        final int count = ((AbsListView) refreshableView).getCount();
        final int lastVisiblePosition = ((AbsListView) refreshableView).getLastVisiblePosition();
        if (count == 0) {
            return true;
        } else {
            if (lastVisiblePosition == count - 1) {
                final int childIndex = lastVisiblePosition - ((AbsListView) refreshableView).getFirstVisiblePosition();
                final View lastVisibleChild = ((AbsListView) refreshableView).getChildAt(childIndex);

                if (lastVisibleChild != null) {
                    return lastVisibleChild.getBottom() <= ((AbsListView) refreshableView).getBottom();
                }
            }
        }
        return false;
    }

    /**
     * 设置返回顶部View
     */
    public void setBackToTopView(ImageView backToTopView) {
        // A click scrolls a ListView or GridView back to position 0, and other list types ignore
        // it.
        backToTopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (refreshableView instanceof ListView) {
                    ((ListView) refreshableView).setSelection(0);
                } else if (refreshableView instanceof GridView) {
                    ((GridView) refreshableView).setSelection(0);
                }
            }
        });
    }
}
