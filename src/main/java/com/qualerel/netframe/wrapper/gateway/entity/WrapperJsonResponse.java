/*
 * JsonResponse for gateway replies shaped as a top-level response object carrying header and body.
 * The header is read from response.header and the typed content from ResponseContainer; both
 * parsers return null instead of throwing.
 */
package com.qualerel.netframe.wrapper.gateway.entity;

import android.text.TextUtils;

import json.gson.JsonHelper;

import com.qualerel.lib.core.encode.json.entity.JSONObject;
import com.qualerel.net.RealResponse;
import com.qualerel.netframe.Requester;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.ResponseContainer;
import com.qualerel.netframe.entity.ResponseContent;

@SuppressWarnings("deprecation")
public class WrapperJsonResponse extends JsonResponse {

    public WrapperJsonResponse(RealResponse response, Class<?> responseType) {
        super(response, responseType);
    }

    /** The reply to the requester, parsed for its response type. */
    public WrapperJsonResponse(Requester requester, RealResponse response) {
        this(response, requester.responseType());
    }

    /**
     * 从返回内容的 response.header 节点解析头部信息
     * @param response http返回类型
     * @return 头部信息，解析失败时为null
     */
    public static ResponseContent.Header parseHeader(RealResponse response) {
        ResponseContent.Header header = null;
        String json = response.body().string();
        try {
            // Only an object under "response" is accepted; a missing or non-object value gives
            // null.
            JSONObject rsp = new JSONObject(json).optJSONObject("response");
            if (rsp == null) {
                return null;
            }
            String headerStr = rsp.optString("header");
            // An empty or absent header string leaves header null, e.g. {"response":{}} yields
            // null.
            if (!TextUtils.isEmpty(headerStr)) {
                header = JsonHelper.getInstance().fromJson(headerStr, ResponseContent.Header.class);
            }
        } catch (Exception e) {
            // Any JSON or mapping error also yields null, which callers treat as a parse failure.
            header = null;
        }

        return header;
    }

    @Override
    public <T> ResponseContent<T> getResponseContent(RealResponse response, Class<T> bodyClazz) {
        ResponseContent<T> content = null;
        try {
            // Parses the whole body text again; any failure in parsing or in getResponse leaves
            // content null.
            final ResponseContainer<T> container = ResponseContainer.fromJson(response.body().string(), bodyClazz);
            content = container.getResponse();
        } catch (Exception e) {
        }

        return content;
    }

    @Override
    public ResponseContent.Header getResponseHeader(RealResponse response) {
        return parseHeader(response);
    }
}
