package com.qualerel.widget.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.qualerel.utils.ui.ViewHolder;

import java.util.List;

/**
 * An array adapter whose rows come from one layout; subclasses bind an item to its row.
 */
public abstract class BaseArrayHolderAdapter<T> extends BaseArrayAdapter<T> {

    public BaseArrayHolderAdapter(Context context) {
        this(context, null);
    }

    public BaseArrayHolderAdapter(Context context, List<T> data) {
        super(context, data);
    }

    protected abstract int getViewResId();

    protected abstract void bindDataToView(View contentView, T item, int position);

    /** A view of the row, found once and kept with it. */
    protected <V extends View> V findView(View contentView, int id) {
        return ViewHolder.get(contentView, id);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(getViewResId(), parent, false);
        }
        bindDataToView(convertView, getItem(position), position);
        return convertView;
    }
}
