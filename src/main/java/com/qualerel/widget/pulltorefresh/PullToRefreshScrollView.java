/*
 * Hosts a StickyScrollView as the refreshable child, tells the base when the content sits at its
 * top or bottom edge, and installs a listener that ends each refresh as soon as it starts.
 */
package com.qualerel.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Concrete view for pull-to-refresh scroll view
 * @see android.widget.ScrollView
 */
public class PullToRefreshScrollView extends PullToRefreshBase<StickyScrollView> {
	public PullToRefreshScrollView(Context context) {
		super(context);

		setOnRefreshListener(defaultOnRefreshListener);
	}

	public PullToRefreshScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);

		setOnRefreshListener(defaultOnRefreshListener);
	}

	public PullToRefreshScrollView(Context context, int mode) {
		super(context, mode);

		setOnRefreshListener(defaultOnRefreshListener);
	}

	@Override
	public StickyScrollView getRefreshableView() {
		return refreshableView;
	}

	@Override
	public boolean isReadyForPullDown() {
		// Ready to pull down only when scrolled exactly to the top.
		return refreshableView.getScrollY() == 0;
	}

	@Override
	public boolean isReadyForPullUp() {
		ScrollView scrollView = getRefreshableView();
		// Offset plus viewport height equals content height only at the very bottom: content 1500
		// tall in a 500 viewport needs scrollY 1000.
		return scrollView.getScrollY() + scrollView.getHeight() - scrollView.getChildAt(0).getHeight() == 0;
	}

	@Override
	public StickyScrollView createRefreshableView(Context context, AttributeSet attrs) {
		StickyScrollView scrollView = new StickyScrollView(context, attrs);

		scrollView.setId(android.R.id.list);
		return scrollView;
	}

	public final OnRefreshListener defaultOnRefreshListener = new OnRefreshListener() {
		@Override
		public boolean onRefresh(int state) {
			// The refresh ends immediately, so until another listener replaces this one a pull
			// does no work.
			onRefreshComplete();
			return false;
		}
	};
}
