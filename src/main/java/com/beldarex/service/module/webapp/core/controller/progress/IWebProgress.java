package com.beldarex.service.module.webapp.core.controller.progress;

/**
 * <p>
 * 类名: IWebProgress<br>
 * <p>
 * 功能描述: H5加载进度条接口
 * </p>
 */
public interface IWebProgress {

    /**
     * 加载开始
     */
    void onStart();

    /**
     * 加载进度变化
     *
     * @param progress 当前加载进度
     */
    void onProgress(int progress);

    /**
     * 加载错误
     */
    void onError();

    /**
     * 加载结束
     */
    void onFinish();
}
