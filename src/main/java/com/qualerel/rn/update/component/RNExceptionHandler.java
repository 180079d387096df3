/*
 * Turns exceptions raised in React Native native module calls into an error report for an
 * RNManager.CallBack. handleException posts to the main looper. There, a JS-side exception type
 * maps to code -1 and any other type to -2, and the result is sent as a JS_BUNDLE error. After
 * onDestroy drops pending posts and both references, further exceptions are ignored.
 */
package com.qualerel.rn.update.component;

import android.os.Handler;
import android.os.Looper;

import com.facebook.react.bridge.JSApplicationCausedNativeException;
import com.facebook.react.bridge.NativeModuleCallExceptionHandler;
import com.facebook.react.common.JavascriptException;
import com.facebook.react.devsupport.JSException;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.rn.update.IUpdateCallBack;

import java.lang.ref.WeakReference;

public class RNExceptionHandler implements NativeModuleCallExceptionHandler {

    private WeakReference<RNManager.CallBack> mCallBack;

    /**
     * A weak reference to a handler this object also holds strongly through mainHandler; onDestroy
     * nulls it to stop any further posting.
     */
    private WeakReference<Handler> handler;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public RNExceptionHandler() {
        handler = new WeakReference<>(mainHandler);
    }

    public RNExceptionHandler callBack(RNManager.CallBack callBack) {
        this.mCallBack = new WeakReference<>(callBack);
        return this;
    }

    public void onDestroy() {
        if (handler != null && handler.get() != null) {
            handler.get().removeCallbacksAndMessages(null);
        }
        mCallBack = null;
        handler = null;
    }

    @Override
    public void handleException(final Exception e) {
        // Reads the field once into a local, so a concurrent onDestroy cannot null it between the
        // check and the post.
        WeakReference<Handler> ref = handler;
        Handler h = ref != null ? ref.get() : null;
        if (h != null) {
            h.post(new Runnable() {
                @Override
                public void run() {
                    // The callback is read again when the post runs, so a callback that was
                    // cleared or collected after posting receives nothing.
                    WeakReference<RNManager.CallBack> ref = mCallBack;
                    RNManager.CallBack callBack = ref == null ? null : ref.get();
                    if (callBack != null) {
                        int code = -2;
                        if (e instanceof JavascriptException
                                || e instanceof JSException
                                || e instanceof JSApplicationCausedNativeException) {
                            code = -1;
                        }
                        callBack.onError(IUpdateCallBack.ErrType.JS_BUNDLE, String.format("加载失败（%s）", code + ""),
                                new ErrorInfo(code, e.getClass().getSimpleName() + "，" + e.getMessage()));
                    }
                }
            });
        }
    }
}
