/*
 * Wraps a ListView as the refreshable child of the pull-to-refresh base: createRefreshableView
 * builds an InternalListView with the android.R.id.list id, and the public methods forward list
 * calls for adapters, header and footer views, dividers, selection and scrolling straight to
 * refreshableView. Each constructor passes false to the base's scrolling-while-refreshing switch
 * after the base constructor has run. InternalListView hands setEmptyView calls to this wrapper,
 * keeps setEmptyViewInternal for ListView's own handling, and makes the protected
 * getContextMenuInfo public so the wrapper can return the list's menu info.
 */
package com.qualerel.widget.pulltorefresh;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * An {@link PullToRefreshBase} extension that allows for easy wrapping and
 * auto style implementation of a {@link ListView}.
 */
public class PullToRefreshListView extends PullToRefreshAbsListViewBase<ListView> {


	public PullToRefreshListView(Context context) {
		super(context);
		setDisableScrollingWhileRefreshing(false);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setDisableScrollingWhileRefreshing(false);
	}

	public PullToRefreshListView(Context context, int mode) {
		super(context, mode);
		setDisableScrollingWhileRefreshing(false);
	}

	public void addFooterView(View v) {
		refreshableView.addFooterView(v);
	}

	public void addFooterView(View v, Object data, boolean isSelectable) {
		refreshableView.addFooterView(v, data, isSelectable);
	}

	public void addHeaderView(View v) {
		refreshableView.addHeaderView(v);
	}

	public void addHeaderView(View v, Object data, boolean isSelectable) {
		refreshableView.addHeaderView(v, data, isSelectable);
	}

	public ListAdapter getAdapter() {
		return refreshableView.getAdapter();
	}

	@Override
	public ContextMenu.ContextMenuInfo getContextMenuInfo() {
		// The cast relies on the refreshable view being the InternalListView built by
		// createRefreshableView; only that subclass exposes getContextMenuInfo publicly.
		return ((InternalListView) getRefreshableView()).getContextMenuInfo();
	}

	public int getDividerHeight() {
		return refreshableView.getDividerHeight();
	}

	public int getFirstVisiblePosition() {
		return refreshableView.getFirstVisiblePosition();
	}

	public int getFooterViewsCount() {
		return refreshableView.getFooterViewsCount();
	}

	public int getHeaderViewsCount() {
		return refreshableView.getHeaderViewsCount();
	}

	public void removeFooterView(View v) {
		refreshableView.removeFooterView(v);
	}

	public boolean removeHeaderView(View v) {
		return refreshableView.removeHeaderView(v);
	}

	public void setAdapter(ListAdapter adapter) {
		refreshableView.setAdapter(adapter);
	}

	public void setDivider(Drawable divider) {
		refreshableView.setDivider(divider);
	}

	public void setDividerHeight(int height) {
		refreshableView.setDividerHeight(height);
	}

	public void setDrawSelectorOnTop(boolean drawSelectorOnTop) {
		refreshableView.setDrawSelectorOnTop(drawSelectorOnTop);
	}

	public void setFooterDividersEnabled(boolean footerDividersEnabled) {
		refreshableView.setFooterDividersEnabled(footerDividersEnabled);
	}

	public void setHeaderDividersEnabled(boolean headerDividersEnabled) {
		refreshableView.setHeaderDividersEnabled(headerDividersEnabled);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		refreshableView.setOnItemClickListener(listener);
	}

	public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
		refreshableView.setOnItemLongClickListener(listener);
	}

	@Override
	public void setOnTouchListener(View.OnTouchListener listener) {
		// The listener goes to the inner list, so touches are reported from the list rather than
		// from this wrapper view.
		refreshableView.setOnTouchListener(listener);
	}

	/**
	 * ListView positions count header views before adapter items, so position 0 is the first
	 * header when any are added.
	 */
	public void setSelection(int position) {
		refreshableView.setSelection(position);
	}

	public void setSelectionFromTop(int selection, int offset) {
		refreshableView.setSelectionFromTop(selection, offset);
	}

	public void setSelector(int resId) {
		refreshableView.setSelector(resId);
	}

	public void smoothScrollToPosition(int position) {
		refreshableView.smoothScrollToPosition(position);
	}

	public void smoothScrollToPositionFromTop(int position, int offset) {
		refreshableView.smoothScrollToPositionFromTop(position, offset);
	}

	public class InternalListView extends ListView implements EmptyViewMethodAccessor {

		public InternalListView(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		@Override
		public ContextMenu.ContextMenuInfo getContextMenuInfo() {
			return super.getContextMenuInfo();
		}

		@Override
		public void setEmptyView(View emptyView) {
			// Empty-view calls made on the list itself are redirected to the wrapper;
			// setEmptyViewInternal below reaches ListView's own setEmptyView without this
			// redirect.
			PullToRefreshListView.this.setEmptyView(emptyView);
		}

		@Override
		public void setEmptyViewInternal(View emptyView) {
			super.setEmptyView(emptyView);
		}
	}

	@Override
	public ListView createRefreshableView(Context context, AttributeSet attrs) {
		// InternalListView is a non-static inner class, so each instance holds a reference to this
		// wrapper, which the empty-view redirect needs.
		ListView lv = new InternalListView(context, attrs);

		// Set it to this so it can be used in ListActivity/ListFragment
		lv.setId(android.R.id.list);
		return lv;
	}


}
