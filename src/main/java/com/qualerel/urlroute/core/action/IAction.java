package com.qualerel.urlroute.core.action;

import com.qualerel.urlroute.callback.RouterCallback;
import com.qualerel.urlroute.core.invoke.Invoker;
import com.qualerel.urlroute.core.model.BridgeData;

/**
 * [框架接口] Action 描述类
 */
public interface IAction {

    /**
     * Action 执行结果
     *
     * @param invoker 来源调用 Router.Invoker
     * @param data    跳转数据载体 BridgeData
     */
    void actEvent(Invoker invoker, BridgeData data, RouterCallback callback);
}
