/*
 * Downloads one block on a worker thread: run connects with subclass headers, checks the response
 * code, opens the target file at the resume offset and copies bytes until end of stream. Pause and
 * cancel only set a volatile command that the copy loop polls before each read; the loop turns it
 * into a DownloadException, which run routes to the matching listener callback. Status changes,
 * listener calls and the download-wide byte total are all updated under the listener's monitor.
 * Subclasses supply the expected response code, headers, file positioning and persistence hooks.
 */
package com.qualerel.batchloader.batch;

import com.qualerel.batchloader.download.DownloaderInfo;
import com.qualerel.batchloader.error.DownloadException;
import com.qualerel.batchloader.utils.IOCloseUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.Map;

public abstract class BatchLoadTaskImpl implements BatchLoadTask {
	private final BatchInfo mBatchInfo;
	private final DownloaderInfo mDownloaderInfo;
	private final BatchLoadListener mBatchLoadListener;
	/**
	 * Written by other threads through pause or cancel, and volatile so the download thread sees
	 * the change at its next poll.
	 */
	private volatile int mCommend;//控制  暂停/取消 指令
	private volatile int mStatus;
	@Override
	public void pause() {
		// This takes effect only once transferData polls, so a pause requested while still
		// connecting is seen at the first loop iteration.
		mCommend=1536;// paused
	}
	@Override
	public void cancel() {
		mCommend=1792;// canceled
	}
	@Override
	public int status() {
		return mStatus;
	}
	public BatchLoadTaskImpl(DownloaderInfo downloaderInfo, BatchInfo batchInfo, BatchLoadListener batchLoadListener) {
		this.mDownloaderInfo = downloaderInfo;
		this.mBatchInfo = batchInfo;
		this.mBatchLoadListener = batchLoadListener;
	}

	@Override
	public void run() {
		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
		// Runs before the connection opens, so subclasses can record the block first.
		onPreload(mBatchInfo);
		this.mStatus = 1024;// started

		DownloadException downloadException;
		HttpURLConnection httpURLConnection = null;
		InputStream is = null;
		RandomAccessFile localFile = null;
		try {
			httpURLConnection = connect(mBatchInfo.getUrl());
			is = openStream(httpURLConnection);
			localFile = openFile();
			transferData(is, localFile);
			// Locking on the listener keeps status changes and callbacks ordered with other tasks
			// that share it.
			synchronized (mBatchLoadListener) {
				mStatus = 1280;// completed
				mBatchLoadListener.onLoadCompleted(mBatchInfo.getId());
			}
		} catch (DownloadException e) {
			downloadException = e;
			handleDownloadException(downloadException);
		} finally {
			IOCloseUtils.close(is);
			IOCloseUtils.close(localFile);
			if (httpURLConnection != null) {
				httpURLConnection.disconnect();
			}
		}
	}

	private HttpURLConnection connect(String url) throws DownloadException {
		final URL u;
		try {
			u = new URL(url);
		} catch (MalformedURLException ex) {
			throw new DownloadException(2048, "Bad url.", ex);
		}
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) u.openConnection();
			// Connecting fails after 3 seconds, and reading fails after 40 seconds without data.
			connection.setConnectTimeout(3 * 1000);
			connection.setReadTimeout(40 * 1000);
			connection.setRequestProperty("connection", "close");
			setHeaders(connection);
			int code = connection.getResponseCode();
			// Any code other than the subclass's expected one is a failure, for example a 200
			// answer where 206 is expected.
			if (code != getResponseCode()) {
				connection.disconnect();
				throw new DownloadException(2048, "Unsupported response code :" + code);
			}
			return connection;
		} catch (ProtocolException pe) {
			if (connection != null) {
				connection.disconnect();
			}
			throw new DownloadException(2048, "Protocol error", pe);
		} catch (IOException ie) {
			if (connection != null) {
				connection.disconnect();
			}
			throw new DownloadException(2048, "IO error", ie);
		}

	}

	private InputStream openStream(HttpURLConnection connection) throws DownloadException {
		try {
			return connection.getInputStream();
		} catch (IOException e) {
			throw new DownloadException(2048, "Http get inputStream error", e);
		}
	}

	private RandomAccessFile openFile() throws DownloadException {
		try {
			// Resumes after bytes already written: start 1000 with 200 finished gives offset 1200.
			long offsetPosition = mBatchInfo.getStart() + mBatchInfo.getFinished();
			return getFile(mDownloaderInfo.getDir(), mDownloaderInfo.getName(), offsetPosition);
		} catch (IOException e) {
			throw new DownloadException(2048, "File error", e);
		}
	}

	private void setHeaders(HttpURLConnection connection) {
		Map<String, String> headers = getHeaders(mDownloaderInfo, mBatchInfo);
		if (headers != null) {
			for (String key : headers.keySet()) {
				connection.setRequestProperty(key, headers.get(key));
			}
		}
	}

	private void transferData(InputStream in, RandomAccessFile out) throws DownloadException {
		// Copies in 8 KiB chunks, and the command is polled once per chunk.
		final byte[] buffer = new byte[8 * 1024];
		while (true) {
			checkPausedOrCanceled();
			try {
				int bytesRead = in.read(buffer);
				if (bytesRead == -1) {
					break;
				}
				out.write(buffer, 0, bytesRead);
				mBatchInfo.setFinished(mBatchInfo.getFinished() + bytesRead);
				synchronized (mBatchLoadListener) {
					// The download-wide total is updated under the listener lock, so tasks sharing
					// this listener don't lose each other's increments.
					mDownloaderInfo.setFinished(mDownloaderInfo.getFinished() + bytesRead);
					mBatchLoadListener.onLoadProgress(mBatchInfo.getId(), mDownloaderInfo.getFinished(), mDownloaderInfo.getLength());
				}
			} catch (IOException e) {
				throw new DownloadException(2048, e);
			}
		}
	}

	/**
	 * Pause and failure persist the block's finished count before notifying. Cancel notifies
	 * without saving, and any other code is ignored, leaving the status unchanged.
	 */
	private void handleDownloadException(DownloadException downloadException) {
		switch (downloadException.getErrorCode()) {
			case 1536:// paused
				onConfigSaved(mBatchInfo);
				synchronized (mBatchLoadListener) {
					mStatus = 1536;
					mBatchLoadListener.onLoadPaused(mBatchInfo.getId());
				}
				break;
			case 1792:// canceled
				synchronized (mBatchLoadListener) {
					mStatus = 1792;
					mBatchLoadListener.onLoadCanceled(mBatchInfo.getId());
				}
				break;
			case 2048:// failed
				onConfigSaved(mBatchInfo);
				synchronized (mBatchLoadListener) {
					mStatus = 2048;
					mBatchLoadListener.onLoadFailed(mBatchInfo.getId(), downloadException);
				}
				break;
			default:
				break;
		}
	}

	private void checkPausedOrCanceled() throws DownloadException {
		// Throwing here unwinds transferData back to run, so no more bytes are read once a command
		// is seen.
		if (mCommend== 1792) {
			throw new DownloadException(1792, "Download canceled!");
		}
		if (mCommend== 1536) {
			throw new DownloadException(1536, "Download paused!");
		}
	}





	protected abstract void onPreload(BatchInfo info);

	protected abstract void onConfigSaved(BatchInfo info);

	protected abstract int getResponseCode();

	protected abstract Map<String, String> getHeaders(DownloaderInfo downloaderInfo, BatchInfo batchInfo);

	/**
	 * The returned file must already be at the write offset, because transferData writes from the
	 * current file pointer.
	 */
	protected abstract RandomAccessFile getFile(String path, String fileName, long offset) throws IOException;
}
