/*
 * Sends requests through one shared foreground TaskWrapper and records each requester's key, so
 * cancel or cancelAll can later cancel them through the same wrapper; destroyAll calls the wrapper
 * directly and leaves the key list as it is.
 */
package com.ly.tmcservices.network.core

import com.qualerel.netframe.IRequestListener
import com.qualerel.netframe.Requester
import com.qualerel.netframe.TaskWrapper
import request.core.ForegroundTasks

object HttpService {
    private val mTaskWrapper: TaskWrapper = ForegroundTasks.foreground()
    private val mRequestKeys = ArrayList<String>()

    internal fun cancel(key: String) {
        mTaskWrapper.cancelRequest(key)
        // ArrayList.remove drops only the first matching entry, so a key that was sent twice stays
        // listed once.
        mRequestKeys.remove(key)
    }

    internal fun cancelAll() {
        if (mRequestKeys.isNotEmpty()) {
            for (key in mRequestKeys) {
                mTaskWrapper.cancelRequest(key)
            }
        }

        mRequestKeys.clear()
    }

    internal fun destroyAll() {
        mTaskWrapper.destroyRequests()
    }

    internal fun request(requester: Requester, listener: IRequestListener): String {
        mRequestKeys.add(requester.key())
        return mTaskWrapper.sendRequest(requester, listener)
    }
}
