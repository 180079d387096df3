/*
 * Lets React Native JS, under the module name TCBNetwork, run gateway requests in two steps.
 * create builds a Requester from url, serviceName, needCache and param, stores it in mRequestMap
 * under the requester's key, and resolves the promise with that key. post looks the key up and
 * sends the request on a foreground TaskWrapper; its listener removes the entry and calls back
 * into JS, while cancel cancels the request and drops the entry. Requests created with a tipMsg go
 * through LoadingListener and are also tracked in mDialogRequestKeys and mCancelKeys. All these
 * maps and lists are synchronized collections shared between bridge calls and request callbacks.
 */
package com.beldarex.rn.module;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableNativeMap;
import com.facebook.react.bridge.WritableMap;
import com.qualerel.netframe.IRequestListener;
import com.qualerel.netframe.Requester;
import com.qualerel.netframe.RequesterFactory;
import com.qualerel.netframe.TaskWrapper;
import com.qualerel.netframe.WrapperFactory;
import com.qualerel.netframe.entity.CancelInfo;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TCNetworkModule extends ReactContextBaseJavaModule {

    /**
     * Pending requests by requester key, from create until a listener outcome or cancel removes
     * them; post on a key that is no longer here sends nothing and never calls back.
     */
    private final Map<String, RequesterWrap> mRequestMap = Collections.synchronizedMap(new HashMap<String, RequesterWrap>());
    private final TaskWrapper mTaskWrapper = WrapperFactory.createForeground();
    /**
     * Keys of posted requests that had a tipMsg, each with its needCancel flag; entries are
     * removed on the UI thread by dismissLoadingDialog.
     */
    private Map<String, Boolean> mDialogRequestKeys = Collections.synchronizedMap(new HashMap<String, Boolean>());
    /**
     * Keys added on the UI thread by showDialog for requests created with needCancel true.
     */
    private List<String> mCancelKeys = Collections.synchronizedList(new ArrayList<String>());

    public TCNetworkModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "TCBNetwork";
    }

    private void initDialog() {
        final Activity currentActivity = getCurrentActivity();
        if (currentActivity == null) return;

        currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    @ReactMethod
    public void create(ReadableMap map, Promise promise) {

        // The first character is dropped before RNService resolves the URL, so /flight/query
        // becomes flight/query and is then prefixed with the host; url must have at least one
        // character or substring throws.
        String url = map.getString("url").substring(1);
        String serviceName = map.getString("serviceName");
        boolean needCache = map.getBoolean("needCache");
        Log.e("url", "url:" + url);
        Log.e("url", "serviceName:" + serviceName);
        Log.e("url", "needCache:" + needCache);

        RNService service = new RNService(url, serviceName, needCache);
        // param must be present, and convertToMap casts it to the native map type.
        Map<String, Object> param = convertToMap(map.getMap("param"));

        final Requester requester = RequesterFactory.create(service, param);
        String key = requester.key();

        RequesterWrap wrap;
        // Only a present, non-empty tipMsg turns on dialog handling, and only then is needCancel
        // read, so JS may leave needCancel out otherwise; an empty tipMsg yields a plain wrap with
        // both flags false.
        boolean showDialog = map.hasKey("tipMsg") && !TextUtils.isEmpty(map.getString("tipMsg"));
        if (showDialog) {
            wrap = new RequesterWrap(requester, map.getString("tipMsg"), showDialog, map.getBoolean("needCancel"));
        } else {
            wrap = new RequesterWrap(requester, null, false, false);
        }

        //保存对象。
        mRequestMap.put(key, wrap);

        WritableMap result = Arguments.createMap();
        result.putString("key", key);
        // JS receives the key string itself and passes it to post or cancel.
        promise.resolve(key);
    }

    @ReactMethod
    public void post(String key, Callback onSuccess, Callback onFailed) {

        // A key that was never created, has already finished or was cancelled finds nothing, so
        // neither callback is invoked.
        RequesterWrap wrap = mRequestMap.get(key);
        if (wrap == null) return;
        Requester requester = wrap.requester;

        if (wrap.showDialog) {
            initDialog();
            // Recorded before the request is sent; LoadingListener removes it again through
            // dismissLoadingDialog on every outcome.
            mDialogRequestKeys.put(key, wrap.needCancel);
            showDialog(wrap, key);
            mTaskWrapper.sendRequest(requester, new LoadingListener(key, onSuccess, onFailed));
        } else {
            mTaskWrapper.sendRequest(requester, new DefaultListener(key, onSuccess, onFailed));
        }

    }

    @ReactMethod
    public void cancel(String key) {
        // After this removal a later post with the same key does nothing; DefaultListener also
        // removes the key if the cancellation is reported to it, which has no effect on a missing
        // entry.
        mTaskWrapper.cancelRequest(key);
        mRequestMap.remove(key);
    }

    /**
     * Requires the bridge's native map type; any other ReadableMap implementation fails the cast
     * with ClassCastException.
     */
    private static Map<String, Object> convertToMap(ReadableMap readableMap) {
        return ((ReadableNativeMap) readableMap).toHashMap();
    }


    /**
     * On the UI thread, a request with needCancel appends its key to mCancelKeys and one without
     * it clears the whole list; with no current activity neither happens.
     */
    public void showDialog(RequesterWrap config, String requestKey) {

        final Activity currentActivity = getCurrentActivity();
        if (currentActivity == null) return;

        currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (config.needCancel) {
                    mCancelKeys.add(requestKey);
                } else {
                    mCancelKeys.clear();
                }
            }
        });
    }

    /**
     * With no current activity or a null key, the entry stays in mDialogRequestKeys.
     */
    public void dismissLoadingDialog(final String key) {
        final Activity currentActivity = getCurrentActivity();
        if (currentActivity == null) return;

        currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (key == null) {
                    return;
                }
                mDialogRequestKeys.remove(key);
            }
        });
    }

    /**
     * Every outcome first removes its key from mRequestMap and then invokes exactly one JS
     * callback once. Success and business error both pass the response content to the success
     * callback; a transport error passes its code, and a cancellation its description, to the
     * failed callback.
     */
    private class DefaultListener implements IRequestListener {
        private String key;
        private Callback successCallback;
        private Callback failedCallback;

        public DefaultListener(String key, Callback onSuccess, Callback onFailed) {
            this.key = key;
            successCallback = onSuccess;
            failedCallback = onFailed;
        }

        @Override
        public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
            // The timed span covers only the JS callback call, which is logged at error level
            // under the ReactNativeJS tag together with the current thread name.
            long startTime = System.currentTimeMillis();
            mRequestMap.remove(key);
            successCallback.invoke(jsonResponse.getResponseContent());
            Log.e("ReactNativeJS", String.format("onSuccess : %s , %s", Thread.currentThread().getName(), (System.currentTimeMillis() - startTime)));
        }

        @Override
        public void onBizError(JsonResponse serverResponse, RequestInfo requestInfo) {
            long startTime = System.currentTimeMillis();
            mRequestMap.remove(key);
            // Business errors reach JS through the success callback, so JS must tell them apart by
            // the response content.
            successCallback.invoke(serverResponse.getResponseContent());
            Log.e("ReactNativeJS", String.format("onBizError : %s , %s", Thread.currentThread().getName(), (System.currentTimeMillis() - startTime)));
        }

        @Override
        public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
            long startTime = System.currentTimeMillis();
            mRequestMap.remove(key);
            failedCallback.invoke(errorInfo.getCode());
            Log.e("ReactNativeJS", String.format("onError : %s , %s", Thread.currentThread().getName(), (System.currentTimeMillis() - startTime)));
        }

        @Override
        public void onCanceled(CancelInfo cancelInfo) {
            long startTime = System.currentTimeMillis();
            mRequestMap.remove(key);
            failedCallback.invoke(cancelInfo.getDesc());
            Log.e("ReactNativeJS", String.format("onCanceled : %s , %s", Thread.currentThread().getName(), (System.currentTimeMillis() - startTime)));
        }
    }

    /**
     * Per-key settings captured by create and read by post.
     */
    private class RequesterWrap {
        Requester requester;
        String tipMsg;
        boolean showDialog;
        boolean needCancel;

        public RequesterWrap(Requester requester, String tipMsg, boolean showDialog, boolean needCancel) {
            this.requester = requester;
            this.tipMsg = tipMsg;
            this.showDialog = showDialog;
            this.needCancel = needCancel;
        }
    }

    /**
     * After the base handling, drops the dialog entry using the key reported in RequestInfo, or
     * on cancellation the key it was posted with.
     */
    private class LoadingListener extends DefaultListener {

        public LoadingListener(String key, Callback onSuccess, Callback onFailed) {
            super(key, onSuccess, onFailed);
        }

        @Override
        public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
            super.onSuccess(jsonResponse, requestInfo);
            dismissLoadingDialog(requestInfo.getRequestKey());
        }

        @Override
        public void onBizError(JsonResponse serverResponse, RequestInfo requestInfo) {
            super.onBizError(serverResponse, requestInfo);
            dismissLoadingDialog(requestInfo.getRequestKey());
        }

        @Override
        public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
            super.onError(errorInfo, requestInfo);
            dismissLoadingDialog(requestInfo.getRequestKey());
        }

        @Override
        public void onCanceled(CancelInfo cancelInfo) {
            super.onCanceled(cancelInfo);
            dismissLoadingDialog(super.key);
        }
    }

}
