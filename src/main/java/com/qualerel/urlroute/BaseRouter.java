/*
 * Base for fluent routers: a caller sets an optional callback, then calls bridge, and each
 * subclass turns its input into a URI and passes it to the protected bridge method. That method
 * wraps the URI in BridgeData and calls Router.bridge with the subclass's visibility flag and an
 * internal callback that forwards results to the caller's callback.
 */
package com.qualerel.urlroute;

import android.content.Context;

import com.qualerel.urlroute.callback.RouterCallback;
import com.qualerel.urlroute.core.URI;
import com.qualerel.urlroute.core.invoke.Invoker;
import com.qualerel.urlroute.core.model.BridgeData;
import com.qualerel.utils.LogCat;

/**
 * Function: Router's base class
 */
public abstract class BaseRouter {
    /**
     * Internal callback given to Router. It logs failures only in debug mode, and it forwards
     * results only when a caller callback has been set.
     */
    private final RouterCallback CALLBACK_DEFAULT = new RouterCallback() {
        @Override
        public void onSuccess(Object data) {
            if (null != mCallback) mCallback.onSuccess(data);
        }

        @Override
        public void onFailed(int code, String error) {
            if (URLBridge.sDebugMode) {
                LogCat.printf("Router", "Router Error [%d] - %s", code, error);
            }

            if (null != mCallback) mCallback.onFailed(code, error);
        }
    };
    private RouterCallback mCallback;

    protected BaseRouter() {
    }

    /**
     * Set router callback listener
     *
     * @return this router
     */
    public BaseRouter callback(RouterCallback callback) {
        mCallback = callback;
        return this;
    }

    protected abstract int visibility();

    public void bridge(Context context) {
        bridge(Invoker.newInstance(context));
    }

    public abstract void bridge(Invoker invoker);

    protected void bridge(Invoker invoker, URI uri) {
        Router.bridge(invoker, BridgeData.newInstance(uri), CALLBACK_DEFAULT, visibility());
    }
}
