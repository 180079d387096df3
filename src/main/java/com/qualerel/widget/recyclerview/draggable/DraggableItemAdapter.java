package com.qualerel.widget.recyclerview.draggable;

import androidx.recyclerview.widget.RecyclerView;

import c.n.h.d.a.c_2;

/**
 * Adapter hooks for dragging items. T is the adapter's ViewHolder type.
 */
public interface DraggableItemAdapter<T extends RecyclerView.ViewHolder> {

    boolean onCheckCanStartDrag(T holder, int position, int x, int y);

    boolean onCheckCanDrop(int draggingPosition, int dropPosition);

    void onMoveItem(int fromPosition, int toPosition);

    c_2 onGetItemDraggableRange(T holder, int position);
}
