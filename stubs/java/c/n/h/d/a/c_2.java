/*
 * Stand-in under the R8-renamed name of advrecyclerview's ItemDraggableRange (c.n.h.d.a.c_2; the library is not
 * served): the positions, start to end, among which an item may be dragged.
 */
package c.n.h.d.a;

public class c_2 {
    private final int start;
    private final int end;

    public c_2(int start, int end) {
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
