/*
 * Adds a signature header on top of the session handling. After the V4 steps, the request body's
 * string is passed to the configured calculate chain, and the result is sent as alisign.
 */
package com.qualerel.netframe.serv.strategy;

import android.text.TextUtils;

import com.qualerel.net.RealRequest;
import com.qualerel.net.exception.HttpException;
import com.qualerel.netframe.chain.ChainContext;

/**
 * 安全策略 : 版本 V5;
 * 重写了父类{@link SecureStrategyV4#interceptRequest(RealRequest)}, 在请求头中加入alisign
 */
public class SecureStrategyV5 extends SecureStrategyV4 {

    private static final String HTTP_HEAD_ALIJAQ = "alisign"; // header中alisign
    private static final String DEFAULT_ALISIGN = "ab88e5c9-0266-4526-872c-7a9e15ce78fd"; // 默认alisign值

    /**
     * 1. alisign的计算, 参数{req.body.string}
     * 2. alisign的值存入http的头部信息中, 计算结果为空时使用默认值
     *
     * @param realRequest
     * @throws HttpException
     */
    @Override
    public void interceptRequest(RealRequest realRequest) throws HttpException {

        super.interceptRequest(realRequest);

        // alisign
        String aliasign = ChainContext
                .getChains()
                .calculateChain()
                .jaqCalc(realRequest.body().string());

        // An empty or null calculation result falls back to the fixed default value, so every
        // request passing through this strategy carries an alisign header.
        if (TextUtils.isEmpty(aliasign)) {
            realRequest.headers().addHeader(HTTP_HEAD_ALIJAQ, DEFAULT_ALISIGN);
        } else {
            realRequest.headers().addHeader(HTTP_HEAD_ALIJAQ, aliasign);
        }
    }

    @Override
    protected int secureVersion() {
        return 5;
    }
}
