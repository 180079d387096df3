/*
 * A ViewFlipper whose children come from setViews; a click on any child passes its index and view
 * to the listener set by setOnItemClickListener.
 */
package com.beldarex.mixapp.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * 垂直滚动的公告：依次翻动 setViews 给出的条目，点击回调条目位置
 */
public class UPMarqueeView extends ViewFlipper {
    private OnItemClickListener onItemClickListener;

    public UPMarqueeView(Context context) {
        super(context);
    }

    public UPMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViews(final List<View> views) {
        // Old children are cleared first, so calling setViews again replaces them rather than
        // appending.
        removeAllViews();
        for (int i = 0; i < views.size(); i++) {
            final int position = i;
            final View view = views.get(i);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read when the click happens, so a listener set after
                    // setViews still gets clicks; with none set, a click does nothing.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position, view);
                    }
                }
            });
            addView(view);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }
}
