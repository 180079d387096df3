/*
 * Base interception strategy in which requests are only checked for null and responses pass
 * through unchanged. One shared instance is offered as the default, and subclasses reach the
 * Android context through context().
 */
package com.qualerel.netframe.serv.strategy;

import android.content.Context;

import com.qualerel.net.RealRequest;
import com.qualerel.net.RealResponse;
import com.qualerel.net.exception.HttpException;
import com.qualerel.netframe.chain.ChainContext;
import com.qualerel.netframe.serv.Strategy;

/**
 * 安全策略
 */
public class SecureStrategy implements Strategy {

    private static Strategy sDefaultStrategy = new SecureStrategy();

    /**
     * 默认拦截器, 当请求参数为null时,抛出异常
     *
     * @param realRequest
     * @throws HttpException
     */
    @Override
    public void interceptRequest(RealRequest realRequest) throws HttpException {
        // The only check made here: a null request fails with HttpException code -1, before any
        // subclass adds headers.
        if (realRequest == null) {
            throw new HttpException(-1);
        }
    }

    /**
     * 默认对结果不拦截
     *
     * @param response
     * @throws HttpException
     */
    @Override
    public void interceptResponse(RealResponse response) throws HttpException {

    }

    /**
     * 获取默认的安全拦截
     *
     * @return 安全策略
     */
    public static Strategy getDefault() {
        return sDefaultStrategy;
    }

    protected Context context() {
        return ChainContext.getContext();
    }
}
