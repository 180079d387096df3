/*
 * Builds TaskWrappers, each a new GatewayTaskWrapper around a NetEngine: the background or
 * foreground engine from ChainContext, or any engine the caller passes in.
 */
package com.qualerel.netframe;

import com.qualerel.netframe.chain.ChainContext;
import com.qualerel.netframe.engine.NetEngine;
import com.qualerel.netframe.wrapper.gateway.GatewayTaskWrapper;

/**
 * 描        述：生成不同的请求发送类
 */
public class WrapperFactory {

    /**
     * A new wrapper is made on every call, so callers that keep one, as TCDataSender does, reuse
     * it across sends.
     */
    public static TaskWrapper createBackground() {
        return create(ChainContext.getNetEngine(ChainContext.Type.BACKGROUND));
    }

    public static TaskWrapper createForeground() {
        return create(ChainContext.getNetEngine(ChainContext.Type.FOREGROUND));
    }

    public static TaskWrapper create(NetEngine engine) {
        return new GatewayTaskWrapper(engine);
    }
}
