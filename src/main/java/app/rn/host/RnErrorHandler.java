/*
 * Reports native module call exceptions from React Native on the main thread, as JS_BUNDLE errors,
 * to a CallBack bound through bindCallback. Before binding, or after release, handler is null and
 * exceptions are dropped. The callback is held weakly, so a collected callback also turns the
 * report into a no-op.
 */
package app.rn.host;

import android.os.Handler;
import android.os.Looper;

import com.facebook.react.bridge.JSApplicationCausedNativeException;
import com.facebook.react.bridge.NativeModuleCallExceptionHandler;
import com.facebook.react.common.JavascriptException;
import com.facebook.react.devsupport.JSException;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.rn.update.IUpdateCallBack;
import com.qualerel.rn.update.component.RNManager;

import java.lang.ref.WeakReference;

public class RnErrorHandler implements NativeModuleCallExceptionHandler {
    public WeakReference<RNManager.CallBack> callbackRef;
    public Handler handler;

    /**
     * 在主线程把异常作为 JS_BUNDLE 错误回调给绑定的 CallBack
     */
    @Override
    public void handleException(final Exception exception) {
        // Copied to a local once, so a concurrent release that nulls the field cannot cause a null
        // dereference between the check and the post.
        Handler postHandler = handler;
        if (postHandler != null) {
            postHandler.post(new Runnable() {
                @Override
                public void run() {
                    WeakReference<RNManager.CallBack> ref = callbackRef;
                    RNManager.CallBack callBack = ref == null ? null : ref.get();
                    if (callBack == null) {
                        return;
                    }
                    int retCode;
                    // JS-side exception types get code -1 and any other exception gets -2; the
                    // code appears both in the formatted description and in the ErrorInfo.
                    if (exception instanceof JSApplicationCausedNativeException ||
                            exception instanceof JavascriptException ||
                            exception instanceof JSException) {
                        retCode = -1;
                    } else {
                        retCode = -2;
                    }
                    callBack.onError(IUpdateCallBack.ErrType.JS_BUNDLE,
                            String.format("加载失败（%s）", retCode + ""),
                            new ErrorInfo(retCode, exception.getClass().getSimpleName() + "，" + exception.getMessage()));
                }
            });
        }
    }

    public RnErrorHandler() {

    }

    public RnErrorHandler bindCallback(RNManager.CallBack callBack) {
        handler = new Handler(Looper.getMainLooper());
        callbackRef = new WeakReference<>(callBack);
        return this;
    }

    public void release() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        callbackRef = null;
        handler = null;
    }
}
