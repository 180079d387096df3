/*
 * Subclasses RVBaseAdapter and builds view holders exactly as the base adapter does, adding
 * nothing.
 */
package com.beldarex.mixapp.adapter;

import android.view.ViewGroup;

import com.beldarex.mixapp.viewholder.RVBaseViewHolder;

public class ApprovalSheetAdapter extends RVBaseAdapter {

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);
    }


}
