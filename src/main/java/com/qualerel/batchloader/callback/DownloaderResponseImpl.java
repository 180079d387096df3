/*
 * Turns download events from worker threads into DownloaderObj records tagged with a status code,
 * then hands them to DownloaderHandler for delivery on its Handler thread. Every event is posted
 * except progress, which is rate-limited by the configured report interval, measured from the last
 * posted report.
 */
package com.qualerel.batchloader.callback;

import com.qualerel.batchloader.LoaderConfig;
import com.qualerel.batchloader.download.DownloaderResponse;
import com.qualerel.batchloader.error.DownloadException;

import java.net.HttpURLConnection;

public class DownloaderResponseImpl implements DownloaderResponse {
	private final DownloaderHandler mDownloaderHandler;
	private final LoaderConfig mLoaderConfig;
	/**
	 * Time of the last posted progress report. It is seeded at construction, so the first report
	 * also waits a full interval.
	 */
	private long mLastTime;

	public DownloaderResponseImpl(DownloaderHandler downloaderHandler, LoaderConfig loaderConfig) {
		this.mDownloaderHandler = downloaderHandler;
		this.mLoaderConfig = loaderConfig;
		this.mLastTime=System.currentTimeMillis();
	}

	@Override
	public void onStarted(String key) {
		DownloaderObj downloaderObj = new DownloaderObj();
		downloaderObj.setStatus(256);
		downloaderObj.setKey(key);
		mDownloaderHandler.post(downloaderObj);
	}

	@Override
	public void onConnecting(String key) {
		DownloaderObj downloaderObj = new DownloaderObj();
		downloaderObj.setStatus(512);
		downloaderObj.setKey(key);
		mDownloaderHandler.post(downloaderObj);
	}

	@Override
	public void onConnected(String key, long time, long length, boolean isAcceptRanges, HttpURLConnection urlConnection) {
		DownloaderObj downloaderObj = new DownloaderObj();
		downloaderObj.setStatus(768);
		downloaderObj.setKey(key);
		downloaderObj.setTime(time);
		downloaderObj.setLength(length);
		downloaderObj.setAcceptRanges(isAcceptRanges);
		// Passes the live connection object through to the listener along with its metadata.
		downloaderObj.setConnection(urlConnection);
		mDownloaderHandler.post(downloaderObj);
	}

	@Override
	public void onDownloading(String key, long finished, long length, int percent) {
		// With a 500 ms interval and the last report at 1000, a call at 1400 is dropped and one at
		// 1501 is posted. The check is strictly greater, so a call exactly 500 ms later is still
		// dropped.
		long time = System.currentTimeMillis();
		// throttle progress reports to the configured interval
		if (time - mLastTime > mLoaderConfig.getReportSpace()) {
			DownloaderObj downloaderObj = new DownloaderObj();
			downloaderObj.setStatus(1024);
			downloaderObj.setKey(key);
			downloaderObj.setFinished(finished);
			downloaderObj.setLength(length);
			downloaderObj.setPercent(percent);
			mDownloaderHandler.post(downloaderObj);
			// Only updated when a report is posted, so dropped calls don't push the next report
			// further back.
			mLastTime=time;
		}
	}

	@Override
	public void onCompleted(String key, String path) {
		DownloaderObj downloaderObj = new DownloaderObj();
		downloaderObj.setStatus(1280);
		downloaderObj.setKey(key);
		downloaderObj.setPath(path);
		mDownloaderHandler.post(downloaderObj);
	}

	@Override
	public void onPaused(String key) {
		DownloaderObj downloaderObj = new DownloaderObj();
		downloaderObj.setStatus(1536);
		downloaderObj.setKey(key);
		mDownloaderHandler.post(downloaderObj);
	}

	@Override
	public void onCanceled(String key) {
		DownloaderObj downloaderObj = new DownloaderObj();
		downloaderObj.setStatus(1792);
		downloaderObj.setKey(key);
		mDownloaderHandler.post(downloaderObj);
	}

	@Override
	public void onFailed(String key, DownloadException e) {
		DownloaderObj downloaderObj = new DownloaderObj();
		downloaderObj.setStatus(2048);
		downloaderObj.setKey(key);
		downloaderObj.setException(e);
		mDownloaderHandler.post(downloaderObj);
	}
}
