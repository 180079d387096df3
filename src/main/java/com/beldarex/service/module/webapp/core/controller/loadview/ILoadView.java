package com.beldarex.service.module.webapp.core.controller.loadview;

/**
 * <p>
 * 加载视图接口
 * </p>
 */
public interface ILoadView {

    /**
     * 更新加载视图
     *
     * @param message               需要显示的信息，比如说错误状态，以及错误提示信息<br>
     * @param loadViewState         加载视图的状态，可以用这状态进行状态判断，是否是出错状态<br>
     * @param onLoadViewListener    加载视图回调
     */
    void updateLoadView(String message, ELoadViewState loadViewState, OnLoadViewListener onLoadViewListener);
}
