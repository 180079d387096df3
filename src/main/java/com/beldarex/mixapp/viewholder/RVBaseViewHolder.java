/*
 * Holds a RecyclerView item view and caches its child views by id, so a recycled row finds each
 * child with one tree search.
 */
package com.beldarex.mixapp.viewholder;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

import com.beldarex.mixapp.utils.ViewFinder;

/**
 * RVBaseAdapter ViewHolder
 *
 */

public class RVBaseViewHolder extends RecyclerView.ViewHolder {

    private View mItemView;

    private SparseArray<View> views;

    public RVBaseViewHolder(View itemView) {
        super(itemView);
        this.mItemView = itemView;
        views = new SparseArray<>();
    }

    public View getItemView() {
        return mItemView;
    }

    public <V extends View> V bindView(int viewId) {

        //1.先尝试去缓存集合中去寻找
        View view = views.get(viewId);
        // Only a null entry triggers the search, so an id missing from the tree is stored as null
        // and searched again on every call.
        if (view == null) {
            //2.缓存中没有找到,去itemView中找
            view = ViewFinder.findViewById(mItemView, viewId);
            //3.将找到的view 缓存到集合中
            views.put(viewId, view);
        }
        // Unchecked cast: asking for the wrong view type throws ClassCastException where the
        // caller assigns the result.
        return (V) view;
    }
}
