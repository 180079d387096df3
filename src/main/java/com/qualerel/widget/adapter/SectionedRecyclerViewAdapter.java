/*
 * Turns sections into one flat RecyclerView list: each section takes a header row, then its item
 * rows, then a footer row if hasFooterInSection is true. locate walks the sections from the start
 * to map an adapter position to a section index and an item index. getItemViewType uses that
 * result to choose one of three view types, and onBindViewHolder uses it again to call the
 * matching bind method. Counts are asked of the subclass on every call, so they must stay in step
 * with what was last reported through getItemCount.
 */
package com.qualerel.widget.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * RecyclerView adapter of sections: each section shows a header, its items and, where
 * hasFooterInSection says so, a footer. Subclasses give the counts and the view holders.
 */
public abstract class SectionedRecyclerViewAdapter<H extends RecyclerView.ViewHolder, VH extends RecyclerView.ViewHolder, F extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The three view types used by getItemViewType and onCreateViewHolder; they are passed
     * unchanged to the create methods.
     */
    protected static final int TYPE_SECTION_HEADER = -1;
    protected static final int TYPE_SECTION_FOOTER = -2;
    protected static final int TYPE_ITEM = -3;

    protected abstract int getSectionCount();

    protected abstract int getItemCountForSection(int sectionIndex);

    protected abstract boolean hasFooterInSection(int sectionIndex);

    protected abstract H onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType);

    protected abstract F onCreateSectionFooterViewHolder(ViewGroup parent, int viewType);

    protected abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindSectionHeaderViewHolder(H holder, int sectionIndex);

    protected abstract void onBindSectionFooterViewHolder(F holder, int sectionIndex);

    protected abstract void onBindItemViewHolder(VH holder, int sectionIndex, int itemIndex);

    /** {section, item or -1 for the header or -2 for the footer} of an adapter position. */
    private int[] locate(int position) {
        // Subtracts each section's rows from the position until it falls inside one. Example with
        // section 0 holding 2 items plus a footer and section 1 holding 1 item: position 3 is
        // reduced by the header to 2, is not below 2, is reduced by the items to 0, and so is
        // section 0's footer. Position 5 passes section 0 with 1 left, then becomes item 0 of
        // section 1. The cost grows with the section count on each call.
        for (int s = 0; s < getSectionCount(); s++) {
            int items = getItemCountForSection(s);
            if (position == 0) {
                return new int[]{s, -1};
            }
            position--;
            if (position < items) {
                return new int[]{s, position};
            }
            position -= items;
            if (hasFooterInSection(s)) {
                if (position == 0) {
                    return new int[]{s, -2};
                }
                position--;
            }
        }
        // Reached only when the position is at or beyond the total that getItemCount reports, or
        // when the section count is 0.
        throw new IndexOutOfBoundsException("no row at this position");
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int s = 0; s < getSectionCount(); s++) {
            // Each section adds its header plus its items plus 1 when it has a footer. The example
            // above gives 4 + 2 = 6 rows.
            count += 1 + getItemCountForSection(s) + (hasFooterInSection(s) ? 1 : 0);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int item = locate(position)[1];
        return item == -1 ? TYPE_SECTION_HEADER : item == -2 ? TYPE_SECTION_FOOTER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_SECTION_HEADER) {
            return onCreateSectionHeaderViewHolder(parent, viewType);
        }
        if (viewType == TYPE_SECTION_FOOTER) {
            return onCreateSectionFooterViewHolder(parent, viewType);
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The casts hold because the view type for a position comes from the same locate result,
        // so the holder was made by the matching create method.
        int[] at = locate(position);
        if (at[1] == -1) {
            onBindSectionHeaderViewHolder((H) holder, at[0]);
        } else if (at[1] == -2) {
            onBindSectionFooterViewHolder((F) holder, at[0]);
        } else {
            onBindItemViewHolder((VH) holder, at[0], at[1]);
        }
    }
}
