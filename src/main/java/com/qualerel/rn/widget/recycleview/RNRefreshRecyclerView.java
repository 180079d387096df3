/*
 * Wraps a TCRecyclerView in the pull-to-refresh base and turns its scrolling into React events.
 * Pull-down and pull-up readiness check whether the first or last adapter item is fully inside the
 * list bounds. A scroll listener sends ScrollEvent offsets while enableScroll is set. On reaching
 * the last item in mode 4 or 5, it calls the refresh listener with mode 4, and
 * lastSavedBottomVisibleItem stops that from repeating for the same last position. The refresh
 * listener sends RefreshEvent for mode 1; for mode 4 it switches the footer to state 1 and sends
 * LoadMoreEvent.
 */
package com.qualerel.rn.widget.recycleview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import core.platform.react.bridge.events.list.LoadMoreEvent;
import core.platform.react.bridge.events.list.RefreshEvent;
import core.platform.react.bridge.events.list.ScrollEvent;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.events.EventDispatcher;
import com.qualerel.rn.widget.loadcontrol.LoadingFooter;
import com.qualerel.rn.widget.loadcontrol.NormalAdapterWrapper;
import com.qualerel.widget.pulltorefresh.PullToRefreshBase;

public class RNRefreshRecyclerView extends PullToRefreshBase<TCRecyclerView> {
    /**
     * Last visible position at which bottom auto-load fired; onScrolled fires again only when the
     * current last position differs, and setCurrentBottomAutoRefreshAble resets it to NO_POSITION
     * or pins it to the final item.
     */
    public int lastSavedBottomVisibleItem;
    /**
     * Looked up lazily by sendScrollEvent from the ReactContext's UIManagerModule and then reused;
     * the refresh listener fetches its dispatcher on each call instead.
     */
    public EventDispatcher dispatcher;
    /**
     * Gates ScrollEvent dispatch in onScrolled; it is false until set, so no scroll offsets reach
     * JS by default.
     */
    public boolean enableScroll;

    public RNRefreshRecyclerView(Context context) {
        super(context);
        setDisableScrollingWhileRefreshing(false);
        // Registers the refresh listener and the scroll listener on the inner list; both need the
        // view's context to be a ReactContext when they dispatch.
        setEvent();
    }

    public RNRefreshRecyclerView(Context context, int mode) {
        super(context, mode);
        setDisableScrollingWhileRefreshing(false);
    }

    public RNRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDisableScrollingWhileRefreshing(false);
    }

    public void setEnableScroll(boolean enableScroll) {
        this.enableScroll = enableScroll;
    }

    /**
     * Creates the scroll view wrapped by this {@link PullToRefreshBase}.
     *
     * @param context The Context that will be associated with this view.
     * @param attrs   The attributes of the XML tag that is inflating the view.
     * @return New instance of the Refreshing View.
     */
    @Override
    public TCRecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        return new TCRecyclerView(context, attrs);
    }

    /**
     * 判断recycle是否到达顶部
     *
     * @return true顶部，false没到顶
     */
    private boolean isFirstItemVisible() {
        final RecyclerView.Adapter adapter = refreshableView.getAdapter();
        final RecyclerView.LayoutManager layoutManager = refreshableView.getLayoutManager();
        // Without an adapter or with a non-linear layout the position can't be checked, so the
        // list counts as at the top and pull-down is allowed.
        if (null == adapter || !(layoutManager instanceof LinearLayoutManager)) {
            return true;
        }

        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        if (adapter.getItemCount() == 0) {
            return true;
        }
        // Position 0 being first visible is not enough: its child's top is compared with the
        // list's top, so with a list top of 0 a child at 0 gives true and a child scrolled to -20
        // gives false.
        if (linearLayoutManager.findFirstVisibleItemPosition() == 0) {
            final View firstVisibleChild = refreshableView.getChildAt(0);
            if (firstVisibleChild != null) {
                return firstVisibleChild.getTop() >= refreshableView.getTop();
            }
        }
        return false;

    }

    /**
     * 判断recycle是否到达底部
     *
     * @return true底部，false没到底
     */
    private boolean isLastItemVisible() {
        final RecyclerView.Adapter adapter = refreshableView.getAdapter();
        final RecyclerView.LayoutManager layoutManager = refreshableView.getLayoutManager();
        if (null == adapter || !(layoutManager instanceof LinearLayoutManager)) {
            return true;
        }

        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        final int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();

        if (adapter.getItemCount() == 0) {
            return true;
        } else if (lastVisibleItemPosition == adapter.getItemCount() - 1) {
            // Child indexes count from the first visible item, so last position 9 with first
            // visible 6 maps to child 3.
            final int childIndex = lastVisibleItemPosition - linearLayoutManager.findFirstVisibleItemPosition();
            final View lastVisibleChild = refreshableView.getChildAt(childIndex);
            if (lastVisibleChild != null) {
                // The last item counts as reached only if its bottom edge is not below the list's
                // bottom.
                return lastVisibleChild.getBottom() <= refreshableView.getBottom();
            }
        }
        return false;
    }

    /**
     * Pull-down depends only on the top check and pull-up only on the bottom check.
     */
    @Override
    public boolean isReadyForPullDown() {
        return isFirstItemVisible();
    }

    @Override
    public boolean isReadyForPullUp() {
        return isLastItemVisible();
    }

    /**
     * 发送滑动值
     */
    private void sendScrollEvent(int dx, int scrollY) {
        // Builds {offset: {x, y}}, where x is the latest horizontal delta from onScrolled and y is
        // the offset tracked by TCLayoutManager.
        WritableNativeMap scrollEvent = new WritableNativeMap();
        WritableMap contentOffset = new WritableNativeMap();
        contentOffset.putInt("x", dx);
        contentOffset.putInt("y", scrollY);
        scrollEvent.putMap("offset", contentOffset);
        if (dispatcher == null) {
            dispatcher = ((ReactContext) getContext()).getNativeModule(UIManagerModule.class).getEventDispatcher();
        }
        // Targets this view's id so the matching JS component receives the event.
        dispatcher.dispatchEvent(new ScrollEvent(getId(), scrollEvent));
    }

    private void setEvent() {
        setOnRefreshListener(getRefreshListener());
        getRefreshableView().setOnScrollListener(getListener());
    }

    @NonNull
    public RecyclerView.OnScrollListener getListener() {
        // onScrollStateChanged only defers to super; all work happens in onScrolled.
        return new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@androidx.annotation.NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                final RecyclerView.LayoutManager layoutManager = getRefreshableView().getLayoutManager();
                // Both the scroll event and auto-load need an adapter and a LinearLayoutManager;
                // otherwise nothing happens.
                if (null != getAdapter() && layoutManager instanceof LinearLayoutManager) {
                    if (enableScroll) {
                        // Relies on the layout manager being the TCLayoutManager that
                        // TCRecyclerView.init installs, which tracks the vertical offset.
                        TCLayoutManager manager = (TCLayoutManager) layoutManager;
                        sendScrollEvent(dx, manager.getScrollOffsetY());
                    }
                    final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    final int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                    // With 20 items, reaching position 19 stores 19, and further scrolls that
                    // still end at 19 do nothing until the position changes or is reset.
                    if ((getMode() == 4 || getMode() == 5)
                            && lastVisibleItemPosition == getAdapter().getItemCount() - 1
                            && lastSavedBottomVisibleItem != lastVisibleItemPosition) {
                        if (getOnRefreshListener() != null) {
                            // Recorded before the callback, so further onScrolled calls at the
                            // same bottom do not trigger it again.
                            lastSavedBottomVisibleItem = lastVisibleItemPosition;
                            // The listener built by getRefreshListener always returns false, so
                            // with it setRefreshingInternal is not reached here.
                            if (getOnRefreshListener().onRefresh(4)) {
                                setRefreshingInternal(true);
                            }
                        }
                    }
                }
            }
        };
    }

    @NonNull
    public OnRefreshListener getRefreshListener() {
        return new OnRefreshListener() {
            @Override
            public boolean onRefresh(int mode) {
                // Mode 1 forwards a pull-down refresh to JS; modes other than 1 and 4 do nothing.
                if (mode == 1) {
                    UIManagerModule uiManager = ((ReactContext) getContext()).getNativeModule(UIManagerModule.class);
                    uiManager.getEventDispatcher().dispatchEvent(
                            new RefreshEvent(getId()));
                } else if (mode == 4) {
                    // Mode 4 requires the adapter to be the NormalAdapterWrapper that
                    // TCRecyclerView installs when loading is enabled.
                    NormalAdapterWrapper wrapper = (NormalAdapterWrapper) getAdapter();
                    LoadingFooter footer = wrapper.getFooter();
                    // Any footer state other than 2, 3 or 4 starts a load: the footer and the
                    // list's stored foot state become 1, the footer row is redrawn, then
                    // LoadMoreEvent goes to JS.
                    if(footer.getLoadingState() != 3 &&
                            footer.getLoadingState() != 4 &&
                            footer.getLoadingState() != 2){
                        footer.switchState(1);
                        // Stored on TCRecyclerView too, so a wrapper rebuilt by setRowInfoArray
                        // starts in the same state.
                        getRefreshableView().setFootState(1);
                        notifyFooterChanged();
                        UIManagerModule uiManager = ((ReactContext) getContext()).getNativeModule(UIManagerModule.class);
                        uiManager.getEventDispatcher().dispatchEvent(
                                new LoadMoreEvent(getId()));
                    }
                }
                return false;
            }
        };
    }

    /**
     * 刷新footer
     */
    public void notifyFooterChanged() {
        final RecyclerView.LayoutManager layoutManager = getRefreshableView().getLayoutManager();
        LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
        // The last visible position is taken as the footer row. It is rebound only when it is a
        // real position with a bound holder, and the cast requires a LinearLayoutManager.
        int position = manager.findLastVisibleItemPosition();
        RecyclerView.ViewHolder holder = getRefreshableView().findViewHolderForAdapterPosition(position);
        if (getAdapter() != null && holder != null && position != RecyclerView.NO_POSITION) {
            getAdapter().notifyItemChanged(position);
        }
    }

    /**
     * 设置滑到底部时是否允许自动加载
     */
    public void setCurrentBottomAutoRefreshAble(boolean autoRefresh) {
        // true clears the saved position so the next time the last item shows, onScrolled can
        // auto-load again; false stores the current final index, so reaching it fires nothing
        // until the item count grows.
        if (autoRefresh) {
            lastSavedBottomVisibleItem = RecyclerView.NO_POSITION;
        } else {
            if (null != refreshableView.getAdapter()) {
                // Stores the current last position, which onScrolled compares against the last
                // visible position.
                lastSavedBottomVisibleItem = refreshableView.getAdapter().getItemCount() - 1;
            }
        }
    }

    public void smoothScrollToPosition(int index) {
        refreshableView.smoothScrollToPosition(index);
    }

    /**
     * Same value that ScrollEvent sends as y.
     */
    public int getCurrentScrollY() {
        TCLayoutManager manager = (TCLayoutManager) getRefreshableView().getLayoutManager();
        return manager.getScrollOffsetY();
    }

    public void updateRows() {
        LinearLayoutManager manager = (LinearLayoutManager) getRefreshableView().getLayoutManager();
        int last = manager.findLastVisibleItemPosition();
        int start = manager.findFirstVisibleItemPosition();
        // An empty or not yet laid-out list reports NO_POSITION, so nothing is rebound.
        if (start == RecyclerView.NO_POSITION || last == RecyclerView.NO_POSITION) {
            return;
        }
        // Rebinds one position beyond each end of the visible range, e.g. visible 3..7 rebinds
        // 2..8, calling onBindViewHolder directly; positions without a holder are skipped.
        for (int i = start - 1; i <= last + 1; i++) {
            RecyclerView.ViewHolder holder = getRefreshableView().findViewHolderForAdapterPosition(i);
            if (null != getAdapter() && null != holder) {
                getAdapter().onBindViewHolder(holder, i);
            }
        }
    }

    @Override
    public void setOnTouchListener(OnTouchListener listener){
        // Touch listeners go to the inner list, so they see touches on the RecyclerView itself
        // rather than on this wrapper.
        refreshableView.setOnTouchListener(listener);
    }

    public RecyclerView.Adapter getAdapter() {
        return refreshableView.getAdapter();
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        refreshableView.setAdapter(adapter);
    }
}
