package com.qualerel.netframe;

import request.core.Request2;

import com.qualerel.net.RealResponse;
import com.qualerel.net.exception.HttpException;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.wrapper.gateway.entity.WrapperJsonResponse;

/**
 *
 * 网络请求抽象
 */
public interface TaskWrapper {

    /**
     * The returned string is the ID that cancelRequest expects; results go to the listener.
     */
    default String sendRequest(Request2 request, IRequestListener requestListener) {
        return sendRequest((Requester) request, requestListener);
    }

    /**
     * Blocking form; failures surface as HttpException instead of reaching a listener.
     */
    default JsonResponse sendRequest(Request2 request) throws HttpException {
        return new WrapperJsonResponse(sendRequest((Requester) request), request.getResponseType());
    }

    /**
     * The Requester generation's forms. A wrapper implements one pair; the other hands on to it
     * (a Request2 is a Requester; a plain Requester is sent as a Request2 of the same parts).
     */
    default String sendRequest(Requester requester, IRequestListener requestListener) {
        return sendRequest(requester instanceof Request2 ? (Request2) requester
                : new Request2(requester.service(), requester.data(), requester.responseType()), requestListener);
    }

    default RealResponse sendRequest(Requester requester) throws HttpException {
        return sendRequest(requester instanceof Request2 ? (Request2) requester
                : new Request2(requester.service(), requester.data(), requester.responseType())).mRealResponse;
    }

    void cancelRequest(String requestID);

    void destroyRequests();

}
