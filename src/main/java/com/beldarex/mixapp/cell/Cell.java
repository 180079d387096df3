package com.beldarex.mixapp.cell;

import android.view.ViewGroup;

import com.beldarex.mixapp.viewholder.RVBaseViewHolder;

/**
 * @className: Cell
 * @classDescription: cell接口
 */
public interface Cell {
    /**
     * 获取cell的类型
     */
    int getItemType();

    /**
     * 创建ViewHolder
     *
     * @param parent
     * @param viewType
     */
    RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    /**
     * 绑定数据
     *
     * @param holder
     * @param position
     */
    void onBindViewHolder(RVBaseViewHolder holder, int position);

    /**
     * 释放资源
     */
    void releaseResource();
}
