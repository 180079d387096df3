/*
 * Callback through which component initialisation reports its final status to registered
 * listeners.
 */
package com.beldarex.service.module.webapp.core.utils.pak;

public interface IComponentInitCallBack {

    enum EStatus{
        _success,
        _fail,
        _downNetLimit,// 网络不满足下载条件
    }


    /**
     * 回调
     * @param status 成功：EStatus._success，失败：EStatus._fail
     */
    void initFinish(EStatus status);

}
