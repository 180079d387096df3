/*
 * Finds a child view by id once per parent view and keeps it in a SparseArray stored as the
 * parent's tag, so later lookups of that id skip findViewById.
 */
package com.qualerel.utils.ui;

import android.util.SparseArray;
import android.view.View;

/** Child-view lookup cached in the parent's tag. */
public class ViewHolder {

    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View view, int id) {
        // A tag of any other type is replaced by a new array.
        SparseArray<View> holder = view.getTag() instanceof SparseArray ? (SparseArray<View>) view.getTag() : null;
        if (holder == null) {
            holder = new SparseArray<>();
            view.setTag(holder);
        }
        View child = holder.get(id);
        if (child == null) {
            child = view.findViewById(id);
            holder.put(id, child);
        }
        return (T) child;
    }
}
