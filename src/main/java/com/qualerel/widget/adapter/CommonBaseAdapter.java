/*
 * Holds the item list behind an Android list adapter. It answers count, item and id lookups from
 * that list, and it can replace the list or add items at either end, notifying attached views
 * after each change. Subclasses supply getView. A null list is swapped for an empty one, so the
 * adapter reports zero items instead of failing.
 */
package com.qualerel.widget.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * description:适配器基类
 */
public abstract class CommonBaseAdapter<D> extends BaseAdapter {
    public Context mContext;
    /**
     * The list is stored by reference, so the add methods also change the caller's list. The field
     * is public and may be set to null from outside, which is why the null checks below exist.
     */
    public List<D> mData;

    public CommonBaseAdapter(Context context, List<D> data) {
        mContext = context;

        mData = data == null ? new ArrayList<D>() : data;
    }

    /**
     * 设置数据
     * 注意：为null时，构造一个新的数组
     *
     * @param data 和mData对应
     */
    public void setData(List<D> data) {
        // Replaces the list without copying it; null gives an empty list, and views are notified
        // either way.
        mData = data == null ? new ArrayList<D>() : data;

        notifyDataSetChanged();
    }

    /**
     * 向尾部添加数据
     *
     * @param data 追加进mData中
     */
    public void addFromFoot(List<D> data) {
        if (mData == null) {
            mData = new ArrayList<>();
        }
        if (data != null) {
            // A null batch changes nothing and sends no notification.
            mData.addAll(data);

            notifyDataSetChanged();
        }
    }

    /**
     * 向头部添加数据
     *
     * @param data 追加进mData中
     */
    public void addFromHead(List<D> data) {
        if (mData == null) {
            mData = new ArrayList<>();
        }
        if (data != null) {
            // Inserts the batch before the existing items in its own order, e.g. [c] plus [a, b]
            // gives [a, b, c].
            mData.addAll(0, data);

            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public D getItem(int position) {
        // Out-of-range positions return null instead of throwing.
        if (position < 0 || position >= getCount()) {
            return null;
        }

        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, or -1 when the position is out of range, so ids are not
        // stable across reordering.
        if (position < 0 || position >= getCount()) {
            return -1;
        }

        return position;
    }
}
