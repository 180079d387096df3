/*
 * Keeps a session value across requests. Each response's sxx header, when non-empty, is written to
 * persistent inner cache storage, and each later request gets the stored value back as its sxx
 * header. The parent checks run first in both directions, and the context comes from ChainContext,
 * so that context must be set before requests flow.
 */
package com.qualerel.netframe.serv.strategy;

import android.content.Context;
import android.text.TextUtils;

import com.qualerel.cache.Cache;
import com.qualerel.net.RealRequest;
import com.qualerel.net.RealResponse;
import com.qualerel.net.exception.HttpException;

/**
 * 安全策略 : 版本 V4
 * 缓存sessionId（header中的sxx）, 并在请求时带上
 */
public class SecureStrategyV4 extends ResponseSecureStrategy {

    private static final String SERVER_CONFIG = "config"; // 配置文件名
    private static final String SERVER_SESSION = "session"; // 接口返回的seesionId（header中的sxx）

    private static final String HTTP_HEAD_SESSION_ID = "sxx"; // header中的sxx

    /**
     * 将保存的sxx的值存入http的头部信息中
     *
     * @param realRequest
     * @throws HttpException
     */
    @Override
    public void interceptRequest(RealRequest realRequest) throws HttpException {

        // Runs the parent checks first, so a rejected request throws before storage is read or any
        // header is added.
        super.interceptRequest(realRequest);

        // sessionId
        realRequest.headers().addHeader(HTTP_HEAD_SESSION_ID, restore(context()));
    }

    /**
     * 本地保存sessionId；sxx(header)
     *
     * @param response
     * @throws HttpException
     */
    @Override
    public void interceptResponse(RealResponse response) throws HttpException {

        super.interceptResponse(response);

        // sessionId
        String sessionId = response.header(HTTP_HEAD_SESSION_ID);
        // Empty or missing headers are skipped, so a response without sxx keeps the earlier stored
        // session instead of clearing it.
        if (!TextUtils.isEmpty(sessionId)) {
            save(context(), sessionId);
        }
    }

    @Override
    protected String responseKey() {
        return "YOUR_RESPONSE_KEY";
    }

    @Override
    protected String requestKey() {
        return "YOUR_REQUEST_KEY";
    }

    @Override
    protected int secureVersion() {
        return 4;
    }

    /**
     * 保存sessionId
     *
     * @param context
     * @param sessionId
     */
    public void save(Context context, String sessionId) {

        Cache.with(context)
                .load()
                .useInner()
                .path(SERVER_CONFIG, SERVER_SESSION)
                .forever()
                .writeString(sessionId);
    }

    /**
     * 还原sessionId
     *
     * @param context
     * @return string
     */
    public String restore(Context context) {

        String sessionId = Cache.with(context)
                .load()
                .useInner()
                .path(SERVER_CONFIG, SERVER_SESSION)
                .forever()
                .readString();

        // Before any session has been saved, a null read becomes an empty string, so requests then
        // carry an empty sxx header.
        return sessionId == null ? "" : sessionId;
    }
}
