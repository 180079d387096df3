package com.qualerel.widget.popupwindow;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

/**
 * A full-screen PopupWindow that dims the window behind it while shown; the content view is laid out by its
 * RelativeLayout params (e.g. ALIGN_PARENT_BOTTOM) on the dim layer.
 */
public class DimPopupWindow extends PopupWindow {
    private final RelativeLayout mDimLayer;

    public DimPopupWindow(Context context) {
        super(context);
        mDimLayer = new RelativeLayout(context);
        mDimLayer.setBackgroundColor(0x80000000);
        super.setContentView(mDimLayer);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
    }

    @Override
    public void setContentView(View contentView) {
        mDimLayer.removeAllViews();
        mDimLayer.addView(contentView);
    }
}
