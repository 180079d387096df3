/*
 * Turns engine outcomes into listener calls on the handler's thread: onFailure routes errors with
 * code -4 to doCanceled and all others to doError, while doSuccess, left for subclasses to call,
 * picks onSuccess or onBizError from a flag. Each do-method does nothing when no listener was
 * given and builds its info objects inside the posted runnable.
 */
package com.qualerel.netframe.wrapper;

import android.os.Handler;

import com.qualerel.net.RealRequest;
import com.qualerel.net.exception.HttpException;
import com.qualerel.netframe.IRequestListener;
import com.qualerel.netframe.Requester;
import com.qualerel.netframe.engine.Callback;
import com.qualerel.netframe.entity.CancelInfo;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;

/**
 * CallBack-Daddy - wrapper
 * 
 * <p>一些预处理
 * 
 */

public abstract class WrapperResponseCallback implements Callback {
	
	private final Requester mRequester;
	private final IRequestListener mRequestListener;
	private final Handler mMainHandler;
	
	public WrapperResponseCallback(Requester requester, IRequestListener rl, Handler handler){
		mRequester = requester;
		mRequestListener = rl;
		mMainHandler = handler;
	}
	
	public Requester requester(){
		return mRequester;
	}
	
	public IRequestListener listener() {
		return mRequestListener;
	}
	
	@Override
	public void onFailure(RealRequest realRequest, HttpException error) {
		if (error.getErrorCode() == -4) {
			doCanceled();
		} else {
			doError(error);
		}
	}
	
	/** 如果不需要抛给UI-Thread，请自行提供Handler */
	protected void runOnMainThread(Runnable r){
		// Every listener call passes through here, so with the main-looper handler from
		// BaseWrapper they all run on the UI thread; a handler on another looper moves them there
		// instead.
		mMainHandler.post(r);
	}

	protected void doSuccess(final JsonResponse jsonResponse, final boolean bizFlag) {			
		if (mRequestListener != null)
			runOnMainThread(new Runnable() {
				@Override
				public void run() {
					// A fresh RequestInfo is built for each delivery from the requester held since
					// construction.
					RequestInfo mRequestInfo = new RequestInfo(mRequester);
					if (bizFlag) {
						mRequestListener.onSuccess(jsonResponse, mRequestInfo);
					} else {
						mRequestListener.onBizError(jsonResponse, mRequestInfo);
					}
				}
			});
	}

	protected void doError(final HttpException tce) {
		if (mRequestListener != null)
			runOnMainThread(new Runnable() {
				@Override
				public void run() {
					mRequestListener.onError(new ErrorInfo(tce), new RequestInfo(mRequester));
				}
			});
	}
	
	protected void doCanceled() {
		if (mRequestListener != null)
			runOnMainThread(new Runnable() {
				@Override
				public void run() {
					// Cancellation carries no details of the request, unlike the success and error
					// paths.
					mRequestListener.onCanceled(new CancelInfo());
				}
			});
	}
	
}
