/*
 * Resume and pause hooks registered through addIH5LifecycleHandler in WebappCallbackHandler.
 */
package com.beldarex.service.module.webapp.core.utils.handler;

/**
 * Webapp生命周期相关实现的接口。比如在各个地方注册Receiver等。
 *
 */
public interface ILifecycleHandler {
    public void onResume();

    public void onPause();
}
