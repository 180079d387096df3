/*
 * Bridges JavaScript network calls to the native gateway client in two steps. First, create builds
 * a request from a JS map, stores it in mRequestMap under the request's id and resolves the
 * promise with that id. Then post looks the id up and sends the request through the foreground
 * task wrapper. When create got a non-empty tipMsg, post also records the key in
 * mDialogRequestKeys and mCancelKeys and attaches a LoadingListener, which clears the dialog entry
 * after the outcome; otherwise a DefaultListener is attached. Every listener outcome and every
 * cancel call removes the key from mRequestMap, so post ignores a key once its request has
 * finished or been cancelled.
 */
package com.ly.tmc.rn.module

import android.text.TextUtils
import com.blankj.utilcode.util.LogUtils
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.ReadableNativeMap
import com.ly.tmcservices.network.config.GatewayServiceFactory
import com.qualerel.netframe.IRequestListener
import com.qualerel.netframe.TaskWrapper
import com.qualerel.netframe.entity.CancelInfo
import com.qualerel.netframe.entity.ErrorInfo
import com.qualerel.netframe.entity.JsonResponse
import com.qualerel.netframe.entity.RequestInfo
import request.core.ForegroundTasks
import request.core.Request2
import request.core.Requests
import java.util.Collections

class RnNetworkModule(context: ReactApplicationContext) : ReactContextBaseJavaModule(context) {


    /**
     * Single sender shared by all posts; cancel also goes through it, so the key given to cancel
     * must be the id that create returned.
     */
    private var mTaskWrapper: TaskWrapper? = ForegroundTasks.foreground()
    /**
     * Requests that were created but have not yet finished or been cancelled, keyed by request id;
     * post reads entries, while listeners and cancel remove them.
     */
    private var mRequestMap: MutableMap<String, RequesterWrap>? = Collections.synchronizedMap(HashMap())

    /**
     * Keys of posted dialog requests, mapped to their needCancel flag; dismissLoadingDialog
     * removes an entry on the UI thread when its request ends.
     */
    private var mDialogRequestKeys: MutableMap<String, Boolean> = Collections.synchronizedMap(HashMap())
    /**
     * Keys of cancelable dialog requests; a non-cancelable dialog request clears the whole list
     * instead of adding to it.
     */
    private var mCancelKeys: MutableList<String> = Collections.synchronizedList(ArrayList())


    /**
     * The bridge must pass a ReadableNativeMap here; any other ReadableMap implementation fails
     * the cast with a ClassCastException.
     */
    private fun convertToMap(map: ReadableMap): Map<String, Any> {
        return (map as ReadableNativeMap).toHashMap()
    }

    @ReactMethod
    fun cancel(key: String) {
        mTaskWrapper?.cancelRequest(key)
        // Removing the key here also covers requests that were created but never posted, since no
        // listener exists for those.
        mRequestMap?.remove(key)
    }

    @ReactMethod
    fun create(map: ReadableMap, promise: Promise) {
        // url, serviceName, needCache and param are read without hasKey checks, unlike tipMsg, so
        // JS must always send them.
        val url = map.getString("url")
        val serviceName = map.getString("serviceName")
        val needCache: Boolean = map.getBoolean("needCache")
        val gatewayService = GatewayServiceFactory.create(url, serviceName, needCache)
        val param = map.getMap("param")
        val requester = Requests.create<Any, Any>(gatewayService, convertToMap(param))
        // The requester's own id becomes the key that JS later passes to post and cancel.
        val requestKey = requester.id
        // A dialog is requested only for a present, non-empty tipMsg; for example, tipMsg "" gives
        // showDialog false and needCancel false, and needCancel is never read.
        val tipMsg = map.hasKey("tipMsg") && !TextUtils.isEmpty(map.getString("tipMsg"))
        val requesterWrap: RequesterWrap =
            if (tipMsg) {
                val msg = map.getString("tipMsg")
                // needCancel must be present whenever tipMsg is non-empty.
                val cancelable = map.getBoolean("needCancel")
                RequesterWrap(
                    requester,
                    msg,
                    showDialog = tipMsg,
                    needCancel = cancelable
                )
            } else
                RequesterWrap(requester, "", showDialog = false, needCancel = false)
        mRequestMap?.put(requestKey, requesterWrap)
        val map = Arguments.createMap();
        map.putString("key", requestKey)
        // JS receives the key as a plain string.
        promise.resolve(requestKey)
    }

    @ReactMethod
    fun post(key: String, successCallback: Callback, failedCallback: Callback) {
        // Skip keys that were never created or were already removed
        if (mRequestMap?.isEmpty() == true || mRequestMap?.containsKey(key) == false) {
            return
        }
        val requesterWrap = mRequestMap?.get(key)
        val requester = requesterWrap?.getRequester()
        if (requesterWrap != null && requesterWrap.isShowDialog()) {
            // The entry is stored before sending, so it exists before the listener's
            // dismissLoadingDialog tries to remove it.
            Collections.synchronizedMap(mDialogRequestKeys)[key] = requesterWrap.isNeedCancel()
            showDialog(requesterWrap, requestKey = key)
            // LoadingListener runs the DefaultListener outcome first and then clears the dialog
            // entry.
            mTaskWrapper?.sendRequest(requester, LoadingListener(key, successCallback, failedCallback))
        } else {
            mTaskWrapper?.sendRequest(requester, DefaultListener(key, successCallback, failedCallback))
        }
    }

    /**
     * Does nothing without a current activity; otherwise it updates mCancelKeys on the UI thread,
     * so the change may land after the request is sent. For example, posting cancelable A and then
     * non-cancelable B leaves mCancelKeys empty.
     */
    fun showDialog(config: RequesterWrap, requestKey: String) {
        val reactApplicationContext = currentActivity ?: return
        reactApplicationContext.runOnUiThread {
            if (config.isNeedCancel()) {
                Collections.synchronizedList(mCancelKeys).add(requestKey)
            } else {
                Collections.synchronizedList(mCancelKeys).clear()
            }
        }
    }

    /**
     * A null key or a missing current activity leaves the entry in mDialogRequestKeys.
     */
    fun dismissLoadingDialog(key: String?) {
        currentActivity?.runOnUiThread {
            key ?: return@runOnUiThread
            Collections.synchronizedMap(mDialogRequestKeys).remove(key)
        }
    }


    override fun getName(): String {
        return "TCBNetwork"
    }


    /**
     * Each outcome removes the key from mRequestMap and invokes one of the two JS callbacks once.
     * Business errors go to successCallback with the response body, so JS must tell them apart
     * from successes by content.
     */
    open inner class DefaultListener(
        /**
         * 请求ID
         */
        protected val key: String,
        private val successCallback: Callback,
        private val failedCallback: Callback
    ) : IRequestListener {


        override fun onSuccess(jsonResponse: JsonResponse, requestInfo: RequestInfo) {
            // The logged duration covers only the map removal and the callback invocation, not the
            // network request.
            val start = System.currentTimeMillis()
            mRequestMap?.remove(key)

            successCallback.invoke(jsonResponse.responseContent)
            LogUtils.i(
                "ReactNativeJS", String.format(
                    "onSuccess : %s , %s",
                    Thread.currentThread().name,
                    System.currentTimeMillis() - start
                )
            )
        }

        override fun onBizError(jsonResponse: JsonResponse, requestInfo: RequestInfo) {
            val start = System.currentTimeMillis()
            mRequestMap?.remove(key)
            successCallback.invoke(jsonResponse.responseContent)
            LogUtils.e(
                "ReactNativeJS", String.format(
                    "onBizError : %s , %s",
                    Thread.currentThread().name,
                    System.currentTimeMillis() - start
                )
            )
        }

        override fun onError(err: ErrorInfo, requestInfo: RequestInfo) {
            val start = System.currentTimeMillis()
            mRequestMap?.remove(key)
            // JS receives only the error code here, while onCanceled passes a description string
            // instead.
            failedCallback.invoke(err.code)
            LogUtils.e(
                "ReactNativeJS", String.format(
                    "onError : %s , %s",
                    Thread.currentThread().name,
                    System.currentTimeMillis() - start
                )
            )
        }

        override fun onCanceled(cancelInfo: CancelInfo) {
            //取消请求
            val start = System.currentTimeMillis()
            mRequestMap?.remove(key)
            failedCallback.invoke(cancelInfo.desc)
            // This log call passes only the message, without the ReactNativeJS tag used by the
            // other outcomes.
            LogUtils.e(
                String.format(
                    "onCanceled : %s , %s",
                    Thread.currentThread().name,
                    System.currentTimeMillis() - start
                )
            )
        }
    }

    /**
     * Adds dialog dismissal after each outcome, including cancellation.
     */
    inner class LoadingListener(
        key: String,
        successCallback: Callback,
        failedCallback: Callback
    ) : DefaultListener(key, successCallback, failedCallback) {
        override fun onCanceled(cancelInfo: CancelInfo) {
            super.onCanceled(cancelInfo)
            // Cancellation clears the dialog entry by the listener's own key, while the other
            // outcomes use requestInfo.requestKey.
            dismissLoadingDialog(key)
        }

        override fun onBizError(
            jsonResponse: JsonResponse,
            requestInfo: RequestInfo
        ) {
            super.onBizError(jsonResponse, requestInfo)
            dismissLoadingDialog(requestInfo.requestKey)
        }

        override fun onError(err: ErrorInfo, requestInfo: RequestInfo) {
            super.onError(err, requestInfo)
            dismissLoadingDialog(requestInfo.requestKey)
        }

        override fun onSuccess(jsonResponse: JsonResponse, requestInfo: RequestInfo) {
            super.onSuccess(jsonResponse, requestInfo)
            dismissLoadingDialog(requestInfo.requestKey)
        }
    }

    /**
     * Pairs a requester with the dialog flags that create fixes and post reads.
     */
    class RequesterWrap(
        private var requester: Request2,
        tipMsg: String,
        private var showDialog: Boolean,
        private var needCancel: Boolean
    ) {

        fun isNeedCancel(): Boolean {
            return needCancel
        }

        fun getRequester(): Request2 {
            return requester
        }

        fun isShowDialog(): Boolean {
            return showDialog
        }
    }
}
