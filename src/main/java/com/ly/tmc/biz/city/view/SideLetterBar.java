/*
 * Vertical bar of evenly spaced labels that turns touch heights into label indices. Each touch
 * down or move onto a new label makes it the chosen one, calls the listener with its text, shows
 * it in the overlay and redraws with it highlighted. Lifting or cancelling clears the choice and
 * hides the overlay. The labels default to 当前, 热门 and A to Z and can be replaced.
 */
package com.ly.tmc.biz.city.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * The letter index at the side of a city list: touching or dragging over a letter shows it in
 * the overlay and tells the listener, which scrolls the list to that letter's section.
 */
public class SideLetterBar extends View {

    public interface OnLetterChangedListener {
        void onLetterChanged(String letter);
    }

    /** The flight city pickers set none: their lists index the current city, the hot cities and A to Z. */
    private String[] alphabets = {"当前", "热门", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    /**
     * -1 means no label is chosen; comparing with it makes a drag report each label once.
     */
    private int choose = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TextView overlay;
    private OnLetterChangedListener onLetterChangedListener;

    public SideLetterBar(Context context) {
        super(context);
    }

    public SideLetterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAlphabets(String[] alphabets) {
        // An empty array draws nothing and makes every touch miss.
        this.alphabets = alphabets;
        invalidate();
    }

    public void setOverlay(TextView overlay) {
        this.overlay = overlay;
    }

    public void setOnLetterChangedListener(OnLetterChangedListener listener) {
        this.onLetterChangedListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (alphabets.length == 0) {
            return;
        }
        // Each label gets an equal slot: a 560 px bar with 28 labels gives 20 px slots and 12 px
        // text.
        float each = getHeight() / (float) alphabets.length;
        paint.setTextSize(each * 0.6f);
        for (int i = 0; i < alphabets.length; i++) {
            paint.setColor(i == choose ? Color.BLUE : Color.GRAY);
            float x = (getWidth() - paint.measureText(alphabets[i])) / 2;
            // The baseline sits a fifth of a slot above the slot's bottom, e.g. 20 − 4 = 16 px for
            // the first label.
            canvas.drawText(alphabets[i], x, each * (i + 1) - each * 0.2f, paint);
        }
    }

    /** The letter at a height of the bar, or -1 outside it. */
    public int letterIndexAt(float y) {
        if (alphabets.length == 0 || getHeight() == 0) {
            return -1;
        }
        // Height share times count: y 250 on 560 px with 28 labels gives 12.5, truncated to 12,
        // which is K.
        int index = (int) (y / getHeight() * alphabets.length);
        // Truncation maps small negative shares to 0, so y −5 still hits the first label; further
        // out, or past the bottom, gives -1.
        return index < 0 || index >= alphabets.length ? -1 : index;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int index = letterIndexAt(event.getY());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Staying on the same label or leaving the bar sends nothing, yet the event is
                // still consumed.
                if (index != -1 && index != choose) {
                    choose = index;
                    if (onLetterChangedListener != null) {
                        onLetterChangedListener.onLetterChanged(alphabets[index]);
                    }
                    if (overlay != null) {
                        overlay.setVisibility(VISIBLE);
                        overlay.setText(alphabets[index]);
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Cleared so the next touch reports even the same label again.
                choose = -1;
                if (overlay != null) {
                    overlay.setVisibility(GONE);
                }
                invalidate();
                return true;
            default:
                // Other actions, such as a second finger, are consumed without effect.
                return true;
        }
    }
}
