package com.beldarex.service.module.webapp.core.controller.loadview;

/**
 * <p>
 * 加载视图状态
 * </p>
 */
public enum  ELoadViewState {

    /**
     * 隐藏
     */
    Gone,

    /**
     * 加载中
     */
    Loading,

    /**
     * 可见
     */
    Visible,

    /**
     * 加载错误
     */
    Error
}
