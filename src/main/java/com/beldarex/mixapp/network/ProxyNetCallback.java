/*
 * Wraps another request listener and passes each network outcome to it unchanged. On a business
 * error it first reads the header code from the response body. If the code is either of two token
 * codes and the app is in the foreground, it posts a string event on the default EventBus.
 */
package com.beldarex.mixapp.network;

import com.blankj.utilcode.util.AppUtils;
import com.google.gson.Gson;
import com.qualerel.netframe.IRequestCallback;
import com.qualerel.netframe.IRequestListener;
import com.qualerel.netframe.entity.CancelInfo;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;

import de.greenrobot.event.EventBus;

public class ProxyNetCallback extends IRequestCallback {
    /**
     * May be null; every forwarding call checks it, but the token check in onBizError runs
     * regardless.
     */
    private IRequestListener listener;

    public ProxyNetCallback(IRequestListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(JsonResponse response, RequestInfo requestInfo) {
        if (listener != null) {
            listener.onSuccess(response, requestInfo);
        }
    }

    @Override
    public void onBizError(JsonResponse errorJson, RequestInfo requestInfo) {
        String res = errorJson.getResponseContent();
        RealHeader realHeader = new Gson().fromJson(res, RealHeader.class);
        String code = realHeader == null || realHeader.getResponse() == null || realHeader.getResponse().getHeader() == null
                ? null : realHeader.getResponse().getHeader().getCode();
        // A missing response, header or code becomes an empty string, so the equals checks need no
        // null guard and simply match nothing.
        code = code == null ? "" : code;
        // Invalid or expired token: notify the foreground app
        if (code.equals("LY0523BC2108") || code.equals("LY0523BC2107")) {
            // In the background the event is neither posted nor queued.
            if(AppUtils.isAppForeground()){
                // The posted text is the same whichever of the two codes matched.
                EventBus.getDefault().post("token_bad;LY0523BC2107");
            }
        }
        if (listener != null) {
            listener.onBizError(errorJson, requestInfo);
        }
    }

    @Override
    public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
        if (listener != null) {
            listener.onError(errorInfo, requestInfo);
        }
    }

    @Override
    public void onCanceled(CancelInfo cancelInfo) {
        // The only override that calls the superclass, and it does so before forwarding.
        super.onCanceled(cancelInfo);
        if (listener != null) {
            listener.onCanceled(cancelInfo);
        }
    }
}
