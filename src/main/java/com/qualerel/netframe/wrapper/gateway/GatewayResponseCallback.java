/*
 * Turns engine callbacks for one request into listener calls on a Handler's thread. onFailure
 * sends a cancel for code -4 and an error otherwise; onResponse wraps the reply in a
 * WrapperJsonResponse and reports either a parse error, when no header could be read, or the
 * result, which reaches the listener as success or business error. Every notice passes through
 * ListenerDispatcher.dispatch, which posts it to the handler and drops it when no listener is set.
 */
package com.qualerel.netframe.wrapper.gateway;

import android.os.Handler;

import com.qualerel.net.RealRequest;
import com.qualerel.net.RealResponse;
import com.qualerel.net.exception.HttpException;
import com.qualerel.netframe.IRequestListener;
import com.qualerel.netframe.Requester;
import com.qualerel.netframe.engine.Callback;
import com.qualerel.netframe.entity.CancelInfo;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.netframe.exception.ParseException;
import com.qualerel.netframe.wrapper.WrapperResponseCallback;
import com.qualerel.netframe.wrapper.gateway.entity.WrapperJsonResponse;


public class GatewayResponseCallback extends WrapperResponseCallback {

    public interface ListenerAction {
        void process(IRequestListener listener);
    }

    /**
     * Holds the request, listener and handler shared by every notice; the static helpers only
     * forward to the instance methods.
     */
    public static class ListenerDispatcher {

        public Requester request;

        public IRequestListener listener;

        public Handler handler;

        public ListenerDispatcher(Requester request, IRequestListener listener, Handler handler) {
            this.request = request;
            this.listener = listener;
            this.handler = handler;
        }

        public static Requester requestOf(ListenerDispatcher dispatcher) {
            return dispatcher.request;
        }

        public static IRequestListener listenerOf(ListenerDispatcher dispatcher) {
            return dispatcher.listener;
        }

        public static void notifyResult(ListenerDispatcher dispatcher, JsonResponse response) {
            dispatcher.notifyResult(response);
        }

        public static void notifyError(ListenerDispatcher dispatcher, HttpException error) {
            dispatcher.notifyError(error);
        }

        public static void notifyCanceled(ListenerDispatcher dispatcher) {
            dispatcher.notifyCanceled();
        }

        public final void notifyResult(final JsonResponse response) {
            dispatch(new ListenerAction() {
                @Override
                public void process(IRequestListener listener) {
                    // RequestInfo is built on the handler thread at delivery time, from the
                    // dispatcher's current request.
                    RequestInfo rqinfo = new RequestInfo(requestOf(ListenerDispatcher.this));
                    // The header's business flag picks onSuccess or onBizError; a reply that
                    // arrived and parsed is not enough for success.
                    if (response.isBizSuccess()) {
                        listener.onSuccess(response, rqinfo);
                    } else {
                        listener.onBizError(response, rqinfo);
                    }
                }
            });
        }

        public final void notifyError(final HttpException error) {
            dispatch(new ListenerAction() {
                @Override
                public void process(IRequestListener listener) {
                    // The error is wrapped in ErrorInfo, which copies its code and message and
                    // derives the user-facing description.
                    listener.onError(new ErrorInfo(error), new RequestInfo(requestOf(ListenerDispatcher.this)));
                }
            });
        }

        public final void notifyCanceled() {
            dispatch(new ListenerAction() {
                @Override
                public void process(IRequestListener listener) {
                    listener.onCanceled(new CancelInfo());
                }
            });
        }

        public final void dispatch(final ListenerAction action) {
            // Without a listener nothing is posted; with one, handler must be non-null or post
            // throws.
            if (listener != null) {
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        // The listener is read when the runnable runs, not when it is posted, so
                        // reassigning the field in between changes who is notified.
                        action.process(listenerOf(ListenerDispatcher.this));
                    }


                });
            }
        }
    }

    public ListenerDispatcher dispatcher;

    public Requester request;

    public GatewayResponseCallback(Requester request, IRequestListener listener, Handler handler) {
        super(request, listener, handler);
        this.request = request;
        this.dispatcher = new ListenerDispatcher(request, listener, handler);
    }

    @Override
    public void onFailure(RealRequest request, HttpException e) {
        // -4：请求已被取消
        if(e.getErrorCode() == -4){
            ListenerDispatcher.notifyCanceled(dispatcher);
        }else{
            // Every other code goes to onError with an ErrorInfo built from e.
            ListenerDispatcher.notifyError(dispatcher, e);
        }
    }

    @Override
    public Callback.ResponseRet onResponse(RealResponse response) {
        // The body is parsed for the requester's responseType; a null type yields only the header.
        JsonResponse jsonResponse = new WrapperJsonResponse(response, this.request.responseType());

        // A null header means the text was not JSON, lacked response.header or failed to map; the
        // raw text travels with the ParseException for diagnosis.
        if (jsonResponse.getHeader() == null) {
            ListenerDispatcher.notifyError(
                    dispatcher,
                    new ParseException(
                            ParseException.ERROR_CODE_PARSER,
                            jsonResponse.getResponseContent(),
                            "The response string can't be format by json !"));

        } else {
            ListenerDispatcher.notifyResult(dispatcher, jsonResponse);
        }
        // Every branch returns null as the engine's ResponseRet.
        return null;

    }
}
