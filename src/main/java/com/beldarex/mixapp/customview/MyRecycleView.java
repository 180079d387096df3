/*
 * A RecyclerView that sets a vertical LinearLayoutManager itself, so callers only need to give it
 * an adapter.
 */
package com.beldarex.mixapp.customview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 纵向列表：默认使用 LinearLayoutManager
 */
public class MyRecycleView extends RecyclerView {

    public MyRecycleView(Context context) {
        // The shorter constructors chain to the three-argument one, so the layout manager is set
        // however the view is made.
        this(context, null);
    }

    public MyRecycleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyRecycleView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context));
    }
}
