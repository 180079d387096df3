/*
 * Wraps a RecyclerView adapter and appends one extra final position that shows a single shared
 * LoadingFooter. Every other position, view type, holder and binding is delegated to the wrapped
 * adapter.
 */
package com.qualerel.rn.widget.loadcontrol;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 可添加加载更多的RecyclerView.Adapter装饰器
 */
public class NormalAdapterWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The wrapped adapter must not use this value as a view type, or its items would be built as
     * footers.
     */
    private static final int LOAD_VIEW_TYPE = 100000;
    public RecyclerView.Adapter adapter;
    public LoadingFooter footer;

    public NormalAdapterWrapper(RecyclerView.Adapter adapter, Context context) {
        this.adapter = adapter;
        this.footer = new LoadingFooter(context);
    }

    public LoadingFooter getFooter() {
        return footer;
    }

    @Override
    public int getItemCount() {
        // With 10 wrapped items the count is 11 and the footer is at position 10; an empty adapter
        // still shows the footer at position 0.
        return adapter.getItemCount() + 1;
    }


    @Override
    public int getItemViewType(int position) {
        return position == adapter.getItemCount() ? LOAD_VIEW_TYPE : adapter.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position == adapter.getItemCount()) {
            // Rebinding applies the footer's remembered state again, so its text and progress bar
            // match that state.
            footer.switchState(footer.getLoadingState());
        } else {
            adapter.onBindViewHolder(holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == LOAD_VIEW_TYPE) {
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            // The same footer instance is reused for each holder, and a view can have only one
            // parent, so it is detached from its previous parent first.
            if (footer.getParent() instanceof ViewGroup) {
                ((ViewGroup) footer.getParent()).removeView(footer);
            }
            footer.setLayoutParams(params);
            return new RecyclerView.ViewHolder(footer) {
            };
        }
        return adapter.onCreateViewHolder(parent, viewType);
    }

}
