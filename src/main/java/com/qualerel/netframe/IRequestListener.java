package com.qualerel.netframe;

import com.qualerel.netframe.entity.CancelInfo;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;

/**
 * Result of a sent request, called on the main thread: business success, business failure, a
 * network or parse error, or a cancel.
 */
public interface IRequestListener {

    void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo);

    void onBizError(JsonResponse jsonResponse, RequestInfo requestInfo);

    void onError(ErrorInfo errorInfo, RequestInfo requestInfo);

    void onCanceled(CancelInfo cancelInfo);
}
