package com.qualerel.netframe;

import request.core.Request2;

import com.qualerel.net.exception.HttpException;
import com.qualerel.netframe.entity.JsonResponse;

/**
 *
 * 网络请求抽象
 */
public interface TaskWrapper {

    /**
     * The returned string is the ID that cancelRequest expects; results go to the listener.
     */
    String sendRequest(Request2 request, IRequestListener requestListener);

    /**
     * Blocking form; failures surface as HttpException instead of reaching a listener.
     */
    JsonResponse sendRequest(Request2 request) throws HttpException;

    void cancelRequest(String requestID);

    void destroyRequests();

}
