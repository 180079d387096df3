/*
 * Stand-in for advrecyclerview's ItemDraggableRange (com.h6ah4i.android.widget.advrecyclerview.draggable; the
 * library is not served): the positions, start to end, among which an item may be dragged.
 */
package com.h6ah4i.android.widget.advrecyclerview.draggable;

public class ItemDraggableRange {
    private final int start;
    private final int end;

    public ItemDraggableRange(int start, int end) {
        if (start > end) {
            throw new IllegalArgumentException("end (" + end + ") is lower than start (" + start + ")");
        }
        this.start = start;
        this.end = end;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public boolean checkInRange(int position) {
        return position >= start && position <= end;
    }
}
