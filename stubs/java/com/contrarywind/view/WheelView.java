/*
 * Stand-in for contrarywind WheelView (com.contrarywind; no registry serves it): a vertical wheel of texts that scrolls by drag and fling and snaps to the
 * item in its centre band. The timing steps are the app's own wheel helpers (wheel.scroll.*, wheel.gesture.*):
 * SmoothScrollTask carries a fling, FlingScrollTask snaps onto an item, WheelHandler redraws and reports.
 */
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.listener.OnItemSelectedListener;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import wheel.gesture.WheelFlingListener;
import wheel.scroll.FlingScrollTask;
import wheel.scroll.SmoothScrollTask;
import wheel.scroll.WheelHandler;

public class WheelView extends View {
    public enum ACTION {
        CLICK, FLING, DAGGLE
    }

    private static final int VISIBLE_ITEMS = 7;
    private final Handler handler = new WheelHandler(this);
    private final GestureDetector gestureDetector;
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    private ScheduledFuture<?> future;
    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint();
    private WheelAdapter<?> adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private boolean loop = true;
    private float totalScrollY;
    private int initPosition;
    private int selectedItem;
    private float itemHeight;
    private float downY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new WheelFlingListener(this));
        gestureDetector.setIsLongpressEnabled(false);
        setTextSize(18);
        outerPaint.setColor(0xFFA8A8A8);
        centerPaint.setColor(0xFF2A2A2A);
        dividerPaint.setColor(0xFFD5D5D5);
        outerPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setTextAlign(Paint.Align.CENTER);
    }

    public final void setTextSize(float sizeSp) {
        float px = sizeSp * getResources().getDisplayMetrics().scaledDensity;
        outerPaint.setTextSize(px);
        centerPaint.setTextSize(px);
        itemHeight = px * 2.2f;
        requestLayout();
    }

    public void setTextColorCenter(int color) {
        centerPaint.setColor(color);
        invalidate();
    }

    public final void setCyclic(boolean cyclic) {
        loop = cyclic;
    }

    public final void setAdapter(WheelAdapter<?> adapter) {
        this.adapter = adapter;
        totalScrollY = 0;
        int count = getItemsCount();
        initPosition = count == 0 ? 0 : Math.min(Math.max(initPosition, 0), count - 1);
        selectedItem = initPosition;
        requestLayout();
        invalidate();
    }

    public final WheelAdapter<?> getAdapter() {
        return adapter;
    }

    public final void setCurrentItem(int currentItem) {
        int count = getItemsCount();
        initPosition = count == 0 ? 0 : Math.min(Math.max(currentItem, 0), count - 1);
        selectedItem = initPosition;
        totalScrollY = 0;
        invalidate();
    }

    public final int getCurrentItem() {
        return selectedItem;
    }

    public final void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    // the helpers' view of the wheel

    @Override
    public Handler getHandler() {
        return handler;
    }

    public boolean isLoop() {
        return loop;
    }

    public float getTotalScrollY() {
        return totalScrollY;
    }

    public void setTotalScrollY(float totalScrollY) {
        this.totalScrollY = totalScrollY;
    }

    public float getItemHeight() {
        return itemHeight;
    }

    public int getInitPosition() {
        return initPosition;
    }

    public int getItemsCount() {
        return adapter != null ? adapter.getItemsCount() : 0;
    }

    public void cancelFuture() {
        if (future != null && !future.isCancelled()) {
            future.cancel(true);
            future = null;
        }
    }

    /** Snaps onto the item nearest the centre band. */
    public void smoothScroll(ACTION action) {
        cancelFuture();
        int offset = 0;
        if (action == ACTION.FLING || action == ACTION.DAGGLE || action == ACTION.CLICK) {
            float rest = (totalScrollY % itemHeight + itemHeight) % itemHeight;
            offset = (int) (rest > itemHeight / 2 ? itemHeight - rest : -rest);
        }
        future = executor.scheduleWithFixedDelay(new FlingScrollTask(this, offset), 0, 10, TimeUnit.MILLISECONDS);
    }

    /** Carries a fling on with the given vertical velocity. */
    public final void scrollBy(float velocityY) {
        cancelFuture();
        future = executor.scheduleWithFixedDelay(new SmoothScrollTask(this, velocityY), 0, 5, TimeUnit.MILLISECONDS);
    }

    /** Reports the item the wheel settled on. */
    public final void onItemSelected() {
        // The listener is called at once, whereas the library's WheelView posts the call to run
        // after a short delay.
        selectedItem = indexAt(totalScrollY);
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(selectedItem);
        }
    }

    private int indexAt(float scrollY) {
        int count = getItemsCount();
        if (count == 0) {
            return 0;
        }
        int index = initPosition + Math.round(scrollY / itemHeight);
        if (loop) {
            return (index % count + count) % count;
        }
        return Math.min(Math.max(index, 0), count - 1);
    }

    private String textOf(Object item) {
        if (item == null) {
            return "";
        }
        return item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : item.toString();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (itemHeight * VISIBLE_ITEMS);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        float centerY = getHeight() / 2f;
        float top = centerY - itemHeight / 2;
        canvas.drawLine(0, top, getWidth(), top, dividerPaint);
        canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, dividerPaint);
        int first = Math.round(totalScrollY / itemHeight);
        float shift = totalScrollY - first * itemHeight;
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = initPosition + first + i;
            if (loop) {
                index = (index % count + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            // Rows are drawn flat at even spacing in one of two colours, whereas the library's
            // WheelView bends them round a cylinder, shrinking rows toward the top and bottom
            // edges.
            float y = centerY + i * itemHeight - shift;
            Paint paint = Math.abs(y - centerY) < itemHeight / 2 ? centerPaint : outerPaint;
            Paint.FontMetrics fm = paint.getFontMetrics();
            canvas.drawText(textOf(adapter.getItem(index)), getWidth() / 2f, y - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean fling = gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                cancelFuture();
                downY = event.getRawY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = downY - event.getRawY();
                downY = event.getRawY();
                totalScrollY += dy;
                if (!loop) {
                    float min = -initPosition * itemHeight;
                    float max = (getItemsCount() - 1 - initPosition) * itemHeight;
                    totalScrollY = Math.max(min, Math.min(max, totalScrollY));
                }
                invalidate();
                break;
            default:
                // A tap also just snaps to the nearest item, whereas the library scrolls the
                // tapped row into the centre band.
                if (!fling) {
                    smoothScroll(ACTION.DAGGLE);
                }
                break;
        }
        return true;
    }
}
