/*
 * Horizontally scrolling strip of text tabs, one per adapter entry, that marks one tab selected
 * and scrolls it to the center. notifyDataSetChanged rebuilds the tab views from the adapter, then
 * setCurrentItem updates the selected flags and posts a runnable that smooth-scrolls once layout
 * has positioned the tab. onMeasure computes a width cap that each TabView reads while measuring
 * itself. Touch events drive a small state machine: a move reports TOUCH_SCROLL, and lifting the
 * finger starts a polling runnable that reports FLING until the scroll offset stops changing, then
 * IDLE.
 */
package com.qualerel.widget.tab.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualerel.widget.R;

public class HorizontalTabIndicator extends HorizontalScrollView {

    /**
     * Scroll states passed to ScrollViewListener; each callback receives the previous state and
     * the new one.
     */
    public enum ScrollType {
        IDLE,
        TOUCH_SCROLL,
        FLING
    }

    /**
     * Scroll offset seen at the previous poll of scrollRunnable; an unchanged offset at the next
     * poll is taken as the end of scrolling.
     */
    public int mScrollX = -9999999;
    public ScrollType mScrollType = ScrollType.IDLE;
    /**
     * Poll interval in milliseconds for scrollRunnable.
     */
    public int mScrollDealy = 50;
    public ScrollViewListener mScrollViewListener;

	/** Title text used when the adapter returns no title */
    public static final CharSequence EMPTY_TITLE = "";

    public interface ScrollViewListener {
        void onScrollChanged(ScrollType whoCalled, ScrollType scrollType);
    }

    /**
     * Supplies tab count, titles and icons; a null title becomes EMPTY_TITLE and an icon id of 0
     * means no icon.
     */
    public interface IndicatorTabAdapter {

        String getTabTitle(int index);

        int getCount();
        
        int getTabIconRes(int index);
    }


    public interface OnTabSelectedListener {

        /**
         * Called with the currently selected index before a click changes it; returning false
         * cancels both the selection and onTabSelected.
         */
        boolean beforeTabSelected(int index);

        void onTabSelected(int oldSelectedIndex, int newSelectedIndex);

    }

    /**
     * Single scroll child holding one TabView per adapter entry, in index order.
     */
    public final IcsLinearLayout mTabLayout;

    /**
     * Pending centering scroll; set by animateToTab and cleared once it runs, so a non-null value
     * means a scroll is still waiting.
     */
    public Runnable mTabSelector;
    
    /**
     * Started by ACTION_UP, it re-posts itself every mScrollDealy ms and reports FLING while
     * getScrollX differs from the last poll; the first poll that finds the same offset reports
     * IDLE and stops.
     */
    public Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            final ScrollType whoCalled = mScrollType;
            if (getScrollX() == mScrollX) {// 停止状态
                mScrollType = ScrollType.IDLE;
                if (mScrollViewListener != null) {
                    mScrollViewListener.onScrollChanged(whoCalled, mScrollType);
                }
                removeCallbacks(this);
                return;
            } else {// 滚动状态
                mScrollType = ScrollType.FLING;
                if (mScrollViewListener != null) {
                    mScrollViewListener.onScrollChanged(whoCalled, mScrollType);
                }
                mScrollX = getScrollX();
            }
            postDelayed(this, mScrollDealy);
        }
    };
    
    public OnTabSelectedListener onTabChangedListener;

    
    public int mSelectedTabIndex;

    public int mMaxTabWidth;
    
    public IndicatorTabAdapter tabAdapter;

    
    public HorizontalTabIndicator(Context context) {
        this(context, null);
    }

    public HorizontalTabIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Tabs go in one wrap-content child so the strip can grow wider than this view and scroll.
        mTabLayout = new IcsLinearLayout(context, R.attr.tcwTabPageIndicatorStyle);
        addView(mTabLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setTabAdapter(IndicatorTabAdapter adapter, int defaultPosition) {
        setTabAdapter(adapter);
        setCurrentItem(defaultPosition);
    }

    public void setTabAdapter(IndicatorTabAdapter adapter) {
        tabAdapter = adapter;
        notifyDataSetChanged();
    }


    /**
     * 重置Tab
     */
    public void notifyDataSetChanged() {
        // Rebuilds every tab from scratch; an adapter must already be set, since getCount is
        // called on it directly.
        mTabLayout.removeAllViews();

        int tabCount = tabAdapter.getCount();

        for (int i = 0; i < tabCount; i++) {
        	CharSequence title = tabAdapter.getTabTitle(i);
        	if (title == null) {
        		title = EMPTY_TITLE;
        	}
            addTab(i, title, tabAdapter.getTabIconRes(i));
        }
        // An index at or past tabCount is pulled back to the last tab. With zero tabs this gives
        // -1, which selects nothing.
        if (mSelectedTabIndex >= tabCount) {
            mSelectedTabIndex = tabCount - 1;
        }
        // Re-applies the selection to the new views, which start unselected.
        setCurrentItem(mSelectedTabIndex);
        requestLayout();
    }


    /**
     * 设置当前的选择的Tab项目
     *
     * @param item Tab项目的索引
     */
    public void setCurrentItem(int item) {
        // The index is stored even when no tab matches it, so an out-of-range value leaves every
        // tab unselected.
        mSelectedTabIndex = item;

        final int tabCount = mTabLayout.getChildCount();
        for (int i = 0; i < tabCount; i++) {
            final View child = mTabLayout.getChildAt(i);
            final boolean isSelected = (i == item);
            child.setSelected(isSelected);
            if (isSelected) {
                animateToTab(mSelectedTabIndex);
            }
        }
    }

    /**
     * 设置 onTabChange监听器
     *
     * @param listener onTabChangeListenr
     */
    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        onTabChangedListener = listener;
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.mScrollViewListener = scrollViewListener;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-post the selector we saved
        if (mTabSelector != null) {
            // Re-post a centering scroll that was removed on detach before it could run.
            post(mTabSelector);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mTabSelector != null) {
            // The reference is kept so onAttachedToWindow can post it again.
            removeCallbacks(mTabSelector);
        }
    }

    private void animateToTab(final int position) {
        final View tabView = mTabLayout.getChildAt(position);
        // Only the latest request survives; an earlier pending scroll is cancelled.
        if (mTabSelector != null) {
            removeCallbacks(mTabSelector);
        }
        mTabSelector = new Runnable() {
            public void run() {
                // Centers the tab: a tab at left 600 and 200 wide in a 1000-wide view gives 600 -
                // (1000 - 200) / 2 = 200. Running from a posted runnable lets the left and width
                // come from a finished layout.
                final int scrollPos = tabView.getLeft() - (getWidth() - tabView.getWidth()) / 2;
                smoothScrollTo(scrollPos, 0);
                mTabSelector = null;
            }
        };
        post(mTabSelector);
    }

    /**
     * @param index 索引
     * @param text  文字内容
     * @param iconResId 图标
     */
    private void addTab(int index, CharSequence text, int iconResId) {
        final TabView tabView = new TabView(getContext());
        tabView.mIndex = index;
        tabView.setFocusable(true);
        tabView.setOnClickListener(mTabClickListener);
        tabView.setText(text);
        // Icon id 0 means no icon; any other id is drawn left of the text.
        if (iconResId != 0) {
            tabView.setCompoundDrawablesWithIntrinsicBounds(iconResId, 0, 0, 0);
        }

        // Zero width with weight 1 shares spare width equally among tabs when the strip is
        // stretched to fill the viewport.
        mTabLayout.addView(tabView, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With an exact width the tab layout is stretched to at least this view's width.
        final boolean lockedExpanded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY;
        setFillViewport(lockedExpanded);

        final int childCount = mTabLayout.getChildCount();
        // Cap per-tab width: more than two tabs get 40% of the available width (1000 px gives
        // 400), two tabs get half, and one tab or an unspecified width gets no cap (-1).
        if (childCount > 1 &&
                (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY ||
                        MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST)) {
            if (childCount > 2) {
                mMaxTabWidth = (int) (MeasureSpec.getSize(widthMeasureSpec) * 0.4f);
            } else {
                mMaxTabWidth = MeasureSpec.getSize(widthMeasureSpec) / 2;
            }
        } else {
            mMaxTabWidth = -1;
        }

        final int oldWidth = getMeasuredWidth();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int newWidth = getMeasuredWidth();

        if (lockedExpanded && oldWidth != newWidth) {
            // Recenter the tab display if we're at a new (scrollable) size.
            setCurrentItem(mSelectedTabIndex);
        }
    }


	public final OnClickListener mTabClickListener = new OnClickListener() {
        public void onClick(View view) {
            // With no listener every click selects; otherwise beforeTabSelected, given the old
            // index, can veto it. Clicking the already selected tab still calls onTabSelected with
            // equal indexes.
            if (onTabChangedListener == null || onTabChangedListener.beforeTabSelected(mSelectedTabIndex)) {
	            final TabView tabView = (TabView) view;
	            final int oldSelected = mSelectedTabIndex;
	            final int newSelected = tabView.getIndex();
				setCurrentItem(newSelected);

	            if (onTabChangedListener != null) {
	                onTabChangedListener.onTabSelected(oldSelected, newSelected);
	            }
            }
        }
    };


	/**
	 * 重写TextView，限定宽度
	 */
    public class TabView extends TextView {
        public int mIndex;

        public TabView(Context context) {
            super(context, null, R.attr.tcwTabPageIndicatorStyle);
        }

        public int getIndex() {
        	return mIndex;
        }

        @Override
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // If the natural width exceeds the cap set in the enclosing onMeasure, measure again
            // at exactly the cap, so the text must fit in that width.
            if (mMaxTabWidth > 0 && getMeasuredWidth() > mMaxTabWidth) {
                super.onMeasure(MeasureSpec.makeMeasureSpec(mMaxTabWidth,
                        MeasureSpec.EXACTLY), heightMeasureSpec);
            }
        }

    }


    /**
     * 获取当前Tab索引
     *
     * @return 索引
     */
    public int getCurrentItem() {
        return mSelectedTabIndex;
    }

    /**
     * 获取Tab的总宽度
     *
     * @return Tab的总宽度
     */
    public int getTabTotalWidth() {
        // Sums the width each tab would take on its own: measure(0, 0) passes an unspecified spec,
        // so each tab sizes to its content, still limited by mMaxTabWidth when a cap is set.
        int totalWidth = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child instanceof IcsLinearLayout) {
                for (int j = 0; j < ((ViewGroup) child).getChildCount(); j++) {
                    View view = ((ViewGroup) child).getChildAt(j);
                    if (view instanceof TabView) {
                        view.measure(0, 0);
                        totalWidth += view.getMeasuredWidth();
                    }
                }
            }
        }
        return totalWidth;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // A move marks a touch scroll and cancels any polling still running from an
                // earlier release.
                ScrollType beforeType = mScrollType;
                mScrollType = ScrollType.TOUCH_SCROLL;
                if (mScrollViewListener != null) {
                    mScrollViewListener.onScrollChanged(beforeType, mScrollType);
                }
                removeCallbacks(scrollRunnable);
                break;
            case MotionEvent.ACTION_UP:
                // Releasing starts polling to detect whether a fling continues the scroll and when
                // it stops.
                post(scrollRunnable);
                break;
            default:
                break;
        }
        // The state tracking only observes; the scrolling itself is left to HorizontalScrollView.
        return super.onTouchEvent(ev);
    }
}
