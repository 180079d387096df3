package com.beldarex.mixapp.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.beldarex.mixapp.cell.Cell;
import com.beldarex.mixapp.viewholder.RVBaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of cells: each cell names its view type and makes and binds
 * its own view holder.
 */
public class RVBaseAdapter<C extends Cell> extends RecyclerView.Adapter<RVBaseViewHolder> {
    protected List<C> mData = new ArrayList<>();

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        for (C cell : mData) {
            if (cell.getItemType() == viewType) {
                return cell.onCreateViewHolder(parent, viewType);
            }
        }
        throw new IllegalStateException("no cell of view type " + viewType);
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        mData.get(position).onBindViewHolder(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        return mData.get(position).getItemType();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public List<C> getData() {
        return mData;
    }

    public void addAll(List<C> cells) {
        if (cells == null || cells.isEmpty()) {
            return;
        }
        int start = mData.size();
        mData.addAll(cells);
        notifyItemRangeInserted(start, cells.size());
    }

    public void removeAll() {
        mData.clear();
        notifyDataSetChanged();
    }

    /**
     * Inserts count cells at start (an expanded group's rows).
     */
    public void expandList(int start, List<C> cells, int count) {
        mData.addAll(start, cells);
        notifyItemRangeInserted(start, count);
    }

    /**
     * Removes the rows from start to end (exclusive), count of them (a collapsed group's rows).
     */
    public void retract(int start, int end, int count) {
        mData.subList(start, end).clear();
        notifyItemRangeRemoved(start, count);
    }
}
