/*
 * Callbacks a drag-and-drop list adapter supplies: whether a drag may start at a touch point,
 * whether a drop target is accepted, how to move an item, and the allowed drag range.
 */
package com.qualerel.widget.recyclerview.draggable;

import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;

public interface DraggableItemAdapter<T extends RecyclerView.ViewHolder> {

    boolean onCheckCanStartDrag(T holder, int position, int x, int y);

    boolean onCheckCanDrop(int draggingPosition, int dropPosition);

    void onMoveItem(int fromPosition, int toPosition);

    ItemDraggableRange onGetItemDraggableRange(T holder, int position);
}
