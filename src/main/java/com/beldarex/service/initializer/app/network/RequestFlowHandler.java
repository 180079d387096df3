/*
 * Hooks the network framework's request flow. The start of every request goes to logRequest. The
 * end goes to logResponse only when the request was sent through a GatewayService. Helpers also
 * update the shared server clock from a "time-server" property and read a request body as a
 * string.
 */
package com.beldarex.service.initializer.app.network;

import android.content.Context;
import android.text.TextUtils;

import com.qualerel.net.RealRequest;
import com.qualerel.net.RealRequestBody;
import com.qualerel.netframe.IService;
import com.qualerel.netframe.Requester;
import com.qualerel.netframe.serv.gateway.GatewayService;
import com.qualerel.netframe.track.FlowHandler;
import com.qualerel.netframe.track.RequestFlow;
import com.qualerel.utils.date.DateGetter;

public class RequestFlowHandler extends FlowHandler {
    private final Context mContext;

    public RequestFlowHandler(Context context) {
        mContext = context;
    }

    @Override
    public void onRequestStart(RequestFlow requestFlow) {
        logRequest(requestFlow);
    }

    @Override
    public void onRequestEnd(RequestFlow requestFlow) {
        if (isGateway(requestFlow)) {
            logResponse(requestFlow);
        }
    }

    private void logRequest(RequestFlow requestFlow) {
    }

    private void logResponse(RequestFlow requestFlow) {
    }

    /**
     * Null-safe at each step: a null flow, requester or service gives false. Only a GatewayService
     * instance gives true.
     */
    boolean isGateway(RequestFlow flow) {
        if (flow == null) {
            return false;
        }
        Requester requester = flow.requester();
        boolean result = false;
        if (requester != null) {
            IService service = requester.service();
            if (service != null && service instanceof GatewayService) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Takes the "time-server" property as text. A missing or empty value is skipped, and a
     * non-numeric value is dropped through the caught NumberFormatException. Only values greater
     * than 1476761377082 reach DateGetter.
     */
    void syncTime(RequestFlow requestFlow) {
        Object serverTimeObj = requestFlow.getProperties("time-server");
        if (serverTimeObj == null) {
            return;
        }
        String serverTimeStr = String.valueOf(serverTimeObj);
        if (!TextUtils.isEmpty(serverTimeStr)) {
            try {
                long timeLong = Long.parseLong(serverTimeStr);
                if (timeLong > 1476761377082l) {
                    DateGetter.getInstance().setServerTime(timeLong);
                }
            } catch (NumberFormatException e) {

            }
        }
    }

    /**
     * Walks flow, then request, then body, returning null at the first missing link, and otherwise
     * returns the body as a string.
     */
    private String data(RequestFlow flow) {
        if (flow == null) {
            return null;
        }
        RealRequest body = flow.realRequest();
        if (body == null) {
            return null;
        }

        RealRequestBody requestBody = body.body();
        if (requestBody == null) {
            return null;
        }
        return requestBody.string();
    }
}
