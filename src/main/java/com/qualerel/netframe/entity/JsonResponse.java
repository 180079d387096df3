/*
 * Holds a raw RealResponse together with its parsed header and, optionally, its body decoded into
 * a caller-given type. Subclasses set the JSON layout by implementing getResponseHeader and
 * getResponseContent, and the constructor calls both, so they run before any subclass constructor
 * body or field initializer. The accessors for code, description, time and type return empty
 * strings when no header was parsed.
 */
package com.qualerel.netframe.entity;

import com.qualerel.net.RealResponse;

/**
 * JsonResponse【Json类型的返回结果】
 */
@SuppressWarnings("deprecation")
public abstract class JsonResponse {

    /**
     * 返回结果原型
     */
    public final RealResponse mRealResponse;

    /**
     * 被解析的返回结果 body内容
     */
    public final Object mResponseBody;

    /**
     * 被解析的返回结果 header内容
     */
    public final ResponseContent.Header mResponseHeader;

    /**
     * JsonResponse【创建Json类型的返回结果的处理器】
     * @param responseType response的内容类型
     */
    public JsonResponse(RealResponse response, Class<?> responseType) {
        // Must be assigned first, because getResponseBody on the next line reads mRealResponse
        // through getResponseContent.
        this.mRealResponse = response;
        // A null type skips body parsing and leaves mResponseBody null.
        this.mResponseBody = responseType == null ? null : getResponseBody(responseType);
        this.mResponseHeader = getResponseHeader(response);
    }

    /**
     * isBizSuccess【业务是否成功】
     */
    public boolean isBizSuccess() {
        // A missing header counts as failure, not as success.
        return mResponseHeader != null && mResponseHeader.isBizSuccess();
    }

    /**
     * isFromCache【请求的返回内容是否来自于缓存】
     */
    public boolean isFromCache() {
        return mRealResponse.getCacheFlag();
    }

    /**
     * getRspCode【返回内容：返回码】
     */
    public String getRspCode() {
        return mResponseHeader != null ? mResponseHeader.getRspCode() : "";
    }

    /**
     * getRspDesc【返回内容：返回码描述】
     */
    public String getRspDesc() {
        return mResponseHeader != null ? mResponseHeader.getRspDesc() : "";
    }

    /**
     * getRspTime【返回内容：返回时间】
     */
    public String getRspTime() {
        return mResponseHeader != null ? mResponseHeader.getRspTime() : "";
    }

    /**
     * getRspType【返回内容：返回内容类型】
     */
    public String getRspType() {
        return mResponseHeader != null ? mResponseHeader.getRspType() : "";
    }

    /**
     * getHeader【获取返回的头信息（供外部使用）】
     * @return 头部对象
     */
    public ResponseContent.Header getHeader() {
        return mResponseHeader;
    }

    /**
     * getResponseBody【获取Json类型的body部分数据】
     * @param clazz body部分对应的类
     * @return body
     */
    public <T> T getResponseBody(Class<T> clazz) {
        // Returns null when the subclass could not build a ResponseContent, e.g. on malformed
        // JSON.
        ResponseContent<T> content = getResponseContent(mRealResponse, clazz);
        return content != null ? content.getBody() : null;
    }

    /**
     * getResponseContent【获取未被转换过的原始返回内容】
     * @return response content
     */
    public String getResponseContent() {
        return mRealResponse.body().string();
    }

    /**
     * Unchecked cast of the body decoded in the constructor; the caller's T must match the
     * responseType given there, or a ClassCastException surfaces where the result is assigned.
     */
    public <T> T getPreParseResponseBody() {
        return (T) mResponseBody;
    }

    /**
     * getResponseHeader【解析返回内容的头部信息】
     * @param response http返回类型
     * @return 头部信息
     */
    public abstract ResponseContent.Header getResponseHeader(RealResponse response);

    /**
     * getResponseContent【获取ResponseContent】
     * @param <T> body对应的内容
     * @param response http response
     * @param bodyClazz body对应的类
     * @return 包含header 和 body的 ResponseContent.
     */
    @Deprecated
    public abstract <T> ResponseContent<T> getResponseContent(RealResponse response, Class<T> bodyClazz);
}
