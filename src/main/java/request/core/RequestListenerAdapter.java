/*
 * Gives empty bodies for all four listener callbacks (success, business error, error,
 * cancellation), so a subclass overrides only the outcomes it handles.
 */
package request.core;

import com.qualerel.netframe.IRequestListener;
import com.qualerel.netframe.entity.CancelInfo;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;

/**
 * Listener whose results do nothing unless overridden.
 */
public class RequestListenerAdapter implements IRequestListener {

    @Override
    public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
    }

    @Override
    public void onBizError(JsonResponse jsonResponse, RequestInfo requestInfo) {
    }

    @Override
    public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
    }

    @Override
    public void onCanceled(CancelInfo cancelInfo) {
    }
}
