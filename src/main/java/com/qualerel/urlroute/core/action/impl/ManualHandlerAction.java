/*
 * Delegates the route to an object obtained from the action target name, passing on the same
 * invoker, data and callback; if that object is not an IAction, including null, the callback gets
 * result -4 and a message naming the target.
 */
package com.qualerel.urlroute.core.action.impl;

import com.qualerel.urlroute.callback.RouterCallback;
import com.qualerel.urlroute.core.action.IAction;
import com.qualerel.urlroute.core.invoke.Invoker;
import com.qualerel.urlroute.core.model.BridgeData;
import com.qualerel.utils.ReflectUtils;

/**
 * [框架接口] Action 描述类 - 外置处理
 * <p/>
 * action target 为实现 IAction 的目标类完整名称，交由其处理
 */
public final class ManualHandlerAction implements IAction {
    @Override
    public void actEvent(Invoker invoker, BridgeData data, RouterCallback callback) {
        Object target = ReflectUtils.getTarget(data.actionTarget());
        if (!(target instanceof IAction)) {
            int result = -4;
            String message = String.format("Please check the target [%s] if it is right & implements IAction !!", data.actionTarget());
            callback.called(result, message);
        } else {
            ((IAction) target).actEvent(invoker, data, callback);
        }
    }
}
