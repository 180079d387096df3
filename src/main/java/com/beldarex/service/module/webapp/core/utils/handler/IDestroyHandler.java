/*
 * Cleanup hook that WebappCallbackHandler.clearAllCallback invokes once per registration.
 */
package com.beldarex.service.module.webapp.core.utils.handler;

/**
 * Webapp销毁时需要处理一些事情实现的接口。一般为生命周期几乎注册了新事物的就需要对应清理
 *
 */
public interface IDestroyHandler {
    public void onDestroy();
}
