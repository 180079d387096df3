/*
 * Base of the request wrappers: a subclass supplies the request builder, the cache and the
 * callback factory, and both sendRequest forms run checkRequester, then configRequest, then the
 * engine, either blocking or queued. The constructor installs the subclass cache on the engine and
 * binds a handler to the main looper so queued results reach listeners on the UI thread.
 */
package com.qualerel.netframe.wrapper;

import android.os.Handler;
import android.os.Looper;

import com.qualerel.net.RealResponse;
import com.qualerel.net.exception.HttpException;
import com.qualerel.netframe.IRequestListener;
import com.qualerel.netframe.Requester;
import com.qualerel.netframe.TaskWrapper;
import com.qualerel.netframe.cache.HttpCache;
import com.qualerel.netframe.engine.NetEngine;
import com.qualerel.netframe.engine.RealBuilder;

/**
 * BaseWrapper
 * 
 */

public abstract class BaseWrapper implements TaskWrapper {
	
	/** 关于一些Http-Request配置 */
	public abstract RealBuilder realBuilder();
	public abstract HttpCache httpCache();
	public abstract WrapperResponseCallback callback(Requester requester, IRequestListener listener, Handler handler);
	
	private final NetEngine mNetEngine;
	private final Handler mHandler;
	
	public BaseWrapper(NetEngine tcNetEngine) {
		mNetEngine = tcNetEngine;
		// httpCache() is a subclass method called while this constructor runs, before any subclass
		// instance fields are assigned, so its result must not depend on instance state.
		mNetEngine.setHttpCache(httpCache());
		mHandler = new Handler(Looper.getMainLooper()); // 获取主线程Handler
	}
	
	/** 检查Requester */
	protected void checkRequester(Requester requester) throws HttpException{
		if (requester == null || requester.service() == null) throw new HttpException(-1, "Please check the requester & service ! It can't be null !");
	}
	
	/** 配置某一些特殊的项{@link HttpCache}等 */
	protected void configRequest(Requester requester) {
		requester.setRealBuilder(realBuilder());
	}
	
	@Override
	public RealResponse sendRequest(Requester requester) throws HttpException {
		checkRequester(requester); // 检查requester数据完整
		configRequest(requester); // 配置一些特殊项
		return mNetEngine.newRequestHolder(requester).executed();
	}

	@Override
	public String sendRequest(Requester requester, IRequestListener listener) {
		WrapperResponseCallback rcb = callback(requester, listener, mHandler);
		try {
			checkRequester(requester);
			configRequest(requester); // 配置一些特殊项
			mNetEngine.newRequestHolder(requester).enqueue(rcb);
			// The requester key is handed back so the caller can later pass it to cancelRequest.
			return requester.key();
		} catch (HttpException e) {
			// Validation failures are never thrown from the queued form; they reach the listener
			// through the callback's error path and the call returns null instead of a key.
			rcb.doError(e);
			return null;
		}
	}

	@Override
	public void cancelRequest(String key) {
		mNetEngine.cancel(key);
	}
	
	@Override
	public void destroyRequests() {
		mNetEngine.destroy();
	}
	
	public NetEngine netEngine() {
		return mNetEngine;
	}
	
}
