package com.te.framework.netmid.response;

import app.net.framework.mid.TaskCallback;

import com.te.framework.net.error.NetFrameworkError;

/**
 * <p>
 * 数据返回处理结果观察者
 * </p>
 */
public interface IResponseCallback
{
    /**
     * <p>
     * 处理错误
     * </p>
     * 
     * @param taskCallback 数据请求线程回调对象
     * @param error 错误信息
     */
    void onTaskError(TaskCallback taskCallback, NetFrameworkError error);

    /**
     * <p>
     * 数据请求线程就绪
     * </p>
     * 
     * @param taskCallback 数据请求线程回调对象
     */
    void onTaskReady(TaskCallback taskCallback);

    /**
     * <p>
     * 数据请求线程执行中
     * </p>
     * 
     * @param taskCallback 数据请求线程回调对象
     */
    void onTaskDoing(TaskCallback taskCallback);

    /**
     * <p>
     * 数据请求线程返回数据成功
     * </p>
     * 
     * @param taskCallback 数据请求线程回调对象
     * @param result 返回结果
     */
    void onTaskPost(TaskCallback taskCallback, IResponse<?> result);

    /**
     * <p>
     * 数据请求线程被取消
     * </p>
     * 
     * @param taskCallback 数据请求线程回调对象
     */
    void onTaskCancel(TaskCallback taskCallback);

    /**
     * <p>
     * 数据请求线程超时
     * </p>
     * 
     * @param taskCallback 数据请求线程回调对象
     */
    void onTaskTimeoutMessage(TaskCallback taskCallback);

}
