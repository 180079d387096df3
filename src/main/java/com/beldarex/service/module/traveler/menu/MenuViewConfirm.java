/*
 * Menu action view that shows a single confirm text. A new TextView is inflated each time
 * onCreateActionView runs.
 */
package com.beldarex.service.module.traveler.menu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.beldarex.R;
import com.beldarex.widget.menu.MenuViewProvider;

/**
 * @类描述 确认按钮
 */
public final class MenuViewConfirm extends MenuViewProvider {
    private TextView textView;
    /**
     * Copied into the TextView only during onCreateActionView, so calling setText afterwards does
     * not change a view already created; use getTextView for that.
     */
    private String text;

    public MenuViewConfirm(Context context) {
        super(context);
    }

    /**
     * Null until onCreateActionView has run.
     */
    public TextView getTextView() {
        return textView;
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateActionView() {
        textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.menu_item_confirm_layout, null);
        textView.setText(text);
        return textView;
    }

    public void setText(String text) {
        this.text = text;
    }
}
