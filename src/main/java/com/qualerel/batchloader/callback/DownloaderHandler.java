/*
 * Moves download status events onto the thread of the given Android Handler. post wraps each
 * DownloaderObj in a runnable, and when that runs it picks the LoaderListener callback matching
 * the object's status code. For completed, canceled, paused and failed statuses it first calls
 * IOver with the key and only then the listener. Other statuses reach just the listener.
 */
package com.qualerel.batchloader.callback;

import android.os.Handler;

import com.qualerel.batchloader.LoaderListener;
import com.qualerel.batchloader.download.DownloaderResponse;

public class DownloaderHandler {
	private final Handler mHandler;
	private final DownloaderResponse.IOver mLoaderOver;
	private final LoaderListener mLoaderListener;

	public DownloaderHandler(Handler handler, DownloaderResponse.IOver loaderOver, LoaderListener loaderListener) {
		mHandler = handler;
		mLoaderListener = loaderListener;
		mLoaderOver = loaderOver;
	}

	public void post(DownloaderObj downloaderObj) {
		// A new runnable per event keeps each posted object's data separate, and the Handler runs
		// them in the order they were posted.
		mHandler.post(new DownloaderStatusRunnable(downloaderObj, mLoaderOver, mLoaderListener));
	}

	private static final class DownloaderStatusRunnable implements Runnable {
		private final DownloaderObj mDownloaderObj;
		private final LoaderListener mLoaderListener;
		private final DownloaderResponse.IOver mLoaderOver;

		public DownloaderStatusRunnable(DownloaderObj downloaderObj, DownloaderResponse.IOver loaderOver, LoaderListener loaderListener) {
			this.mDownloaderObj = downloaderObj;
			this.mLoaderListener = loaderListener;
			this.mLoaderOver = loaderOver;
		}

		@Override
		public void run() {
			switch (mDownloaderObj.getStatus()) {
				// End states notify IOver before the listener, so whatever onOver does with the
				// key has already happened when user code hears of the end.
				case 1280:// completed
					mLoaderOver.onOver(mDownloaderObj.key());
					mLoaderListener.onCompleted(mDownloaderObj.key(), mDownloaderObj.getPath());
					break;
				case 768:// connected
					mLoaderListener.onConnected(mDownloaderObj.key(), mDownloaderObj.getTime(), mDownloaderObj.getLength(), mDownloaderObj.isAcceptRanges(), mDownloaderObj.getConnection());
					break;
				case 512:// connecting
					mLoaderListener.onConnecting(mDownloaderObj.key());
					break;
				case 1792:// canceled
					mLoaderOver.onOver(mDownloaderObj.key());
					mLoaderListener.onCanceled(mDownloaderObj.key());
					break;
				case 1536:// paused
					mLoaderOver.onOver(mDownloaderObj.key());
					mLoaderListener.onPaused(mDownloaderObj.key());
					break;
				case 1024:// downloading
					mLoaderListener.onDownloading(mDownloaderObj.key(), mDownloaderObj.getFinished(), mDownloaderObj.getLength(), mDownloaderObj.getPercent());
					break;
				case 256:// started
					mLoaderListener.onStarted(mDownloaderObj.key());
					break;
				case 2048:// failed
					mLoaderOver.onOver(mDownloaderObj.key());
					mLoaderListener.onFailed(mDownloaderObj.key(), mDownloaderObj.getException());
					break;
				// Unknown status codes are dropped silently.
				default:
					break;
			}
		}
	}
}
