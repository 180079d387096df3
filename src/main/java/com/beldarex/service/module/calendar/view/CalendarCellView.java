package com.beldarex.service.module.calendar.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A day cell of CalendarPickerView, drawn by hand: the date (one or two lines) in the middle, the
 * price under it and the rest/work tip ("休"/"班") at the top right, xOffset/yOffset from the
 * corner. Colours given to setDate and setPrice may be colour values or colour resources.
 */
public class CalendarCellView extends View {
    public String tip;
    public int xOffset;
    public int yOffset;

    private final Paint datePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pricePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String date = "";
    private String price = "";
    private boolean selectable;
    private boolean currentMonth;

    public CalendarCellView(Context context) {
        this(context, null);
    }

    public CalendarCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        datePaint.setTextAlign(Paint.Align.CENTER);
        pricePaint.setTextAlign(Paint.Align.CENTER);
        tipPaint.setTextAlign(Paint.Align.RIGHT);
        datePaint.setColor(Color.BLACK);
        setTextSize(14);
        tipPaint.setTextSize(datePaint.getTextSize() * 0.7f);
    }

    /** Text size of the date, in sp. */
    public void setTextSize(float sp) {
        datePaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics()));
        invalidate();
    }

    public void setDate(String text, int sizePx, int color) {
        date = text == null ? "" : text;
        datePaint.setTextSize(sizePx);
        datePaint.setColor(resolveColor(color));
        invalidate();
    }

    public void setPrice(String text, int sizePx, int color) {
        price = text == null ? "" : text;
        pricePaint.setTextSize(sizePx);
        pricePaint.setColor(resolveColor(color));
        invalidate();
    }

    /** Colour of the tip. */
    public void setPaintColor(int color) {
        tipPaint.setColor(color);
        invalidate();
    }

    public String getDate() {
        return date;
    }

    public String getPrice() {
        return price;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public void setCurrentMonth(boolean currentMonth) {
        this.currentMonth = currentMonth;
    }

    public boolean isCurrentMonth() {
        return currentMonth;
    }

    private int resolveColor(int color) {
        // resource ids of the app sit in package 0x7f; a colour value with an alpha of 0x7f is kept when no such resource exists
        if ((color >>> 24) != 0x7f) {
            return color;
        }
        try {
            return getResources().getColor(color);
        } catch (Resources.NotFoundException e) {
            return color;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : width);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        String[] lines = date.split("\n");
        float lineHeight = datePaint.getFontSpacing();
        float y = getHeight() / 2f - (lines.length - 1) * lineHeight / 2f - (TextUtils.isEmpty(price) ? 0 : lineHeight / 2f);
        for (String line : lines) {
            canvas.drawText(line, centerX, y - (datePaint.ascent() + datePaint.descent()) / 2f, datePaint);
            y += lineHeight;
        }
        if (!TextUtils.isEmpty(price)) {
            canvas.drawText(price, centerX, y - (pricePaint.ascent() + pricePaint.descent()) / 2f, pricePaint);
        }
        if (!TextUtils.isEmpty(tip)) {
            canvas.drawText(tip, getWidth() - xOffset, yOffset - tipPaint.ascent(), tipPaint);
        }
    }
}
