package com.beldarex.service.module.webapp.core.controller.loadview;

import android.view.View;

/**
 * <p>
 * 加载视图回调接口
 * </p>
 */
public interface OnLoadViewListener {

    /**
     * 重试
     * @param view 触发重试的视图
     */
    void onRetry(View view);
}
