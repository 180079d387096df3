/*
 * Sends network requests through one foreground task wrapper and lets callers cancel them singly
 * or all at once. request records each requester's key before sending, and cancelAllRequest
 * cancels every recorded key and then clears the list. cancel(key) does not remove the key from
 * that list.
 */
package com.beldarex.service.module.network;

import com.beldarex.mixapp.network.ProxyNetCallback;
import com.qualerel.netframe.IRequestListener;
import com.qualerel.netframe.Requester;
import com.qualerel.netframe.TaskWrapper;
import com.qualerel.netframe.WrapperFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络请求封装
 */

public class HttpService {

    private final TaskWrapper mTaskWrapper = WrapperFactory.createForeground();

    private List<String> mRequestKeys = new ArrayList<>();

    /**
     * 请求数据
     */
    public String request(Requester requester, IRequestListener listener) {
        if (requester == null) {
            return null;
        }

        String key = requester.key();

        // Keys are appended without a duplicate check, so a repeated key is cancelled once per
        // entry in cancelAllRequest.
        mRequestKeys.add(key);

        // The listener is wrapped in ProxyNetCallback before it reaches the wrapper, and the
        // wrapper's returned string goes straight back to the caller.
        return mTaskWrapper.sendRequest(requester, new ProxyNetCallback(listener));
    }

    /**
     * 取消请求
     */
    public void cancel(String key) {
        mTaskWrapper.cancelRequest(key);
    }

    /**
     * 取消所有网络请求
     */
    public void cancelAllRequest() {
        if (mRequestKeys != null && !mRequestKeys.isEmpty()) {
            for (String key : mRequestKeys) {
                mTaskWrapper.cancelRequest(key);
            }

            // Cleared only after every recorded key has been cancelled, so a later call does
            // nothing until new requests are sent.
            mRequestKeys.clear();
        }
    }
}
