/*
 * A RecyclerView whose rows are prebuilt views supplied from outside, not inflated by the adapter.
 * addNewView files each TCRecyclerItemView into a pool keyed by its row string. setRowInfoArray
 * supplies per-row maps whose reuseId picks the pool and whose height sets the row height on bind.
 * The adapter is installed on the first setRowInfoArray or after enableLoad flips, either directly
 * or wrapped in NormalAdapterWrapper with a footer that follows footState.
 */
package com.qualerel.rn.widget.recycleview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.util2.Logger;

import com.facebook.react.uimanager.PixelUtil;
import com.facebook.react.uimanager.events.NativeGestureUtil;
import com.qualerel.rn.widget.loadcontrol.NormalAdapterWrapper;
import com.qualerel.rn.widget.recycleview.item.TCRecyclerItemView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TCRecyclerView extends RecyclerView {

    /**
     * Row maps read by RowAdapter: reuseId selects the view type, height in dp sets the bound
     * row's height, and the list size is the item count.
     */
    public final List<Map> mRowInfoList = new ArrayList<>();
    public RowAdapter mAdapter;
    /**
     * Set by enableLoad when the flag flips, so the next setRowInfoArray rebuilds the adapter
     * once.
     */
    public boolean mAdapterChange;
    /**
     * True from when the base class intercepts a gesture until the next ACTION_UP reaches
     * onTouchEvent.
     */
    public boolean mDragging;
    public TCLayoutManager mLinearLayoutManager;
    public boolean enableLoad;
    /**
     * Footer state applied to each new NormalAdapterWrapper and pushed to the current one.
     */
    public int footState;

    public List<Map> getRowInfoList() {
        return mRowInfoList;
    }


    public TCRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public TCRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    public void init(Context context) {
        setItemAnimator(new NotAnimatedItemAnimator());
        mLinearLayoutManager = new TCLayoutManager(context);
        setLayoutManager(mLinearLayoutManager);
        // No off-screen view cache, and onCreateViewHolder caps each type's recycled pool at zero,
        // so rows scrolled back in get their view again through onCreateViewHolder and
        // getItemView.
        setItemViewCacheSize(0);
        mAdapter = new RowAdapter(this);
        setNestedScrollingEnabled(false);
        setHasFixedSize(true);
        ((SimpleItemAnimator) getItemAnimator()).setSupportsChangeAnimations(false);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {

        // When RecyclerView takes the gesture, React Native is told a native gesture started, so
        // JS stops handling this touch.
        if (super.onInterceptTouchEvent(e)) {
            NativeGestureUtil.notifyNativeGestureStarted(this, e);
            mDragging = true;
            return true;
        }

        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if ((ev.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP
                && mDragging) {
            mDragging = false;
        }
        return super.onTouchEvent(ev);
    }


    public void setRowInfoArray(List<Map> rowInfoList) {
        mRowInfoList.clear();
        mRowInfoList.addAll(rowInfoList);
        mLinearLayoutManager.reset();
        // The adapter is replaced only the first time or after enableLoad changed; otherwise the
        // existing adapter stays and reads mRowInfoList directly.
        if (getAdapter() == null || mAdapterChange) {
            if (enableLoad) {
                getRecycledViewPool().setMaxRecycledViews(100000, 0);
                // Clearing the adapter first makes RecyclerView let go of views bound by the
                // previous adapter.
                setAdapter(null);
                NormalAdapterWrapper wrapper = new NormalAdapterWrapper(mAdapter, getContext());
                // The new footer starts from the last stored footState, so a state set before the
                // rebuild is kept.
                wrapper.getFooter().switchState(footState);
                setAdapter(wrapper);
            } else {
                setAdapter(null);
                setAdapter(mAdapter);
            }
            mAdapterChange = false;
        }
    }

    public View getChildAtFromAdapter(int index) {
        return null;
    }

    public int getChildCountFromAdapter() {
        return mAdapter.getItemCount();
    }

    public void addNewView(View newView, int index) {
        // Only TCRecyclerItemView instances are pooled, and the index argument plays no part in
        // pooling.
        mAdapter.addView(newView, index);
    }

    public void enableLoad(boolean enableLoad) {
        // Comparing before assigning marks a change only on a real flip: passing true while
        // already true leaves mAdapterChange false.
        mAdapterChange = this.enableLoad != enableLoad;
        this.enableLoad = enableLoad;
    }

    public void setFootState(int footState) {
        this.footState = footState;
        if (getAdapter() instanceof NormalAdapterWrapper) {
            ((NormalAdapterWrapper) getAdapter()).getFooter().switchState(footState);
        }
    }

    /**
     * 按reuseId缓存已添加的列表项View并重复利用，不由RecyclerView创建新的列表项。
     */
    public class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public class ViewPool {
            public int nextIndex = 0;
            public List<View> views = new ArrayList<>();
        }

        public final TCRecyclerView recyclerView;
        /**
         * Insertion order of row ids defines view type numbers: the first id added is type 0, the
         * second type 1, and so on.
         */
        public Map<String, ViewPool> pools = new LinkedHashMap<>();

        public RowAdapter(final TCRecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        @NonNull
        public final List getRowTypes() {
            List keys = new ArrayList<>();
            keys.addAll(pools.keySet());
            return keys;
        }

        @Override
        public int getItemViewType(int position) {
            // A reuseId with no pool yields -1, which getItemView turns into an EmptyView.
            return getRowTypes().indexOf(mRowInfoList.get(position).get("reuseId"));
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            recyclerView.getRecycledViewPool().setMaxRecycledViews(viewType, 0);
            return new RecyclerView.ViewHolder(getItemView(viewType)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            View view = holder.itemView;
            if (view instanceof TCRecyclerItemView) {
                TCRecyclerItemView tcRecyclerView = ((TCRecyclerItemView) view);
                // Height may be any value whose toString parses as a double; 44 is read as 44 dp
                // and converted to pixels for the screen density.
                int height = (int) PixelUtil.toPixelFromDIP(Double.valueOf(mRowInfoList.get(position).get("height").toString()));
                tcRecyclerView.setHeight(height);
                tcRecyclerView.onBind(position);
            }
        }

        @Override
        public int getItemCount() {
            return mRowInfoList.size();
        }

        public void addView(View newView, int index) {
            if (newView instanceof TCRecyclerItemView) {
                TCRecyclerItemView tcRecyclerView = (TCRecyclerItemView) newView;
                String row = tcRecyclerView.getRow();
                if (!pools.containsKey(row)) {
                    pools.put(row, new ViewPool());
                }
                pools.get(row).views.add(tcRecyclerView);
            }
        }

        @Override
        public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
            super.onViewRecycled(holder);
            Logger.logInfo("onViewRecycled", String.format("Position:%s,type:%s", "" + holder.getAdapterPosition(), holder.getItemViewType()));
        }

        @NonNull
        public final View getItemView(final int position) {
            if (position >= 0) {
                // The argument is the view type index into getRowTypes. nextIndex cycles through
                // the pool: with 3 views and nextIndex 4, view 1 is tried.
                ViewPool pool = pools.get(getRowTypes().get(position));
                List<View> views = pool.views;
                View view = views.get(pool.nextIndex >= views.size() ? pool.nextIndex % views.size() : pool.nextIndex);
                // A view still attached elsewhere is swapped for the first detached view, and
                // nextIndex moves to it; if every view is attached, the attached one is returned
                // anyway.
                if (view.getParent() != null) {
                    for (int i = 0; i < views.size(); i++) {
                        View t = views.get(i);
                        if (t.getParent() == null) {
                            view = t;
                            pool.nextIndex = i;
                            return view;
                        }
                    }
                    return view;
                } else {
                    // Advances so the next request for this type starts at the following view.
                    pool.nextIndex++;
                    return view;
                }
            } else {
                return new EmptyView(recyclerView.getContext());
            }
        }
    }

    public static class EmptyView extends View {
        public EmptyView(final Context context) {
            super(context);
        }
    }


    public void removeAllView() {
    }


    @Override
    public void forceLayout() {
        // Re-measures at most the current measured width and height, then lays out at the current
        // bounds and invalidates, so the layout runs at once rather than only being flagged.
        int width = View.MeasureSpec.makeMeasureSpec(this.getMeasuredWidth(), View.MeasureSpec.AT_MOST);
        int height = MeasureSpec.makeMeasureSpec(this.getHeight(), View.MeasureSpec.AT_MOST);
        this.measure(width, height);
        this.layout(this.getLeft(), this.getTop(), this.getRight(), this.getBottom());
        this.invalidate();
    }
}
