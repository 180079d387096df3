/*
 * Performs the first HTTP request of a download on an executor thread and reports the outcome to a
 * ConnectListener. run() checks for a pending pause or cancel, reports connecting, requests the
 * resource from byte 0, and turns a 200 or 206 reply with a positive length into onConnected.
 * Every pause, cancel or failure travels as a DownloadException into handleDownloadException,
 * which sets the status and calls the matching listener method.
 */
package com.qualerel.batchloader.connect;

import android.text.TextUtils;

import com.qualerel.batchloader.LoaderInfo;
import com.qualerel.batchloader.download.DownloadStatus;
import com.qualerel.batchloader.error.DownloadException;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.Map;

/**
 * implement of connectTask
 */
public class ConnectTaskImpl implements ConnectTask
{
	private final LoaderInfo mInfo;
	private final ConnectListener mConnectListener;
	private volatile long mStartTime;
	/**
	 * Set by pause() and cancel() on another thread; volatile so the worker thread sees it at its
	 * next check.
	 */
	private volatile int mCommend;
	private volatile int mStatus;

	public ConnectTaskImpl(LoaderInfo info, ConnectListener connectListener)
	{
		this.mInfo = info;
		this.mConnectListener = connectListener;
	}

	@Override
	public void pause()
	{
		mCommend = DownloadStatus.STATUS_PAUSED;
	}

	@Override
	public void cancel()
	{
		mCommend = DownloadStatus.STATUS_CANCELED;
	}

	@Override
	public int status()
	{
		return mStatus;
	}

	@Override
	public void run()
	{
		try
		{
			checkCanceledOrPaused();
			mStatus = DownloadStatus.STATUS_CONNECTING;
			mConnectListener.onConnecting();
			executeConnection();
		} catch (DownloadException e)
		{
			handleDownloadException(e);
		}
	}

	private void executeConnection() throws DownloadException
	{
		mStartTime = System.currentTimeMillis();
		URL url;
		try
		{
			url = new URL(mInfo.url());
		} catch (MalformedURLException e)
		{
			throw new DownloadException(DownloadStatus.STATUS_FAILED, "Bad url.", e);
		}

		HttpURLConnection conn = null;
		try
		{
			conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(3000);
			conn.setReadTimeout(40000);
			// A 206 reply to this open-ended range means the server accepts ranges; a plain 200
			// means it does not.
			conn.setRequestProperty("Range", "bytes=" + 0 + "-");
			conn.setRequestProperty("connection", "close");
			setHeaders(conn);
			// Blocks until a reply arrives or a timeout hits (3 s to connect, 40 s to read); a
			// pause or cancel issued meanwhile is only seen after this returns.
			int code = conn.getResponseCode();
			//不支持404 500 等错误码
			switch (code)
			{
				case HttpURLConnection.HTTP_PARTIAL://206
					parseResponse(conn, true);
					break;
				case HttpURLConnection.HTTP_OK://200
					parseResponse(conn, false);
					break;
				default:
					throw new DownloadException(DownloadStatus.STATUS_FAILED, "Unsupported response code :" + code);
			}
		} catch (ProtocolException e)
		{
			throw new DownloadException(DownloadStatus.STATUS_FAILED, "Protocol error", e);
		} catch (IOException e)
		{
			throw new DownloadException(DownloadStatus.STATUS_FAILED, "IO error", e);
		} finally
		{
			// Runs after onConnected has returned, so the listener must use the connection it
			// receives within that callback.
			if (conn != null)
			{
				conn.disconnect();
			}
		}
	}

	private void setHeaders(HttpURLConnection conn)
	{
		Map<String, String> headers = mInfo.headers();
		if (headers != null)
		{
			for (String key : headers.keySet())
			{
				conn.setRequestProperty(key, headers.get(key));
			}
		}
	}

	private void parseResponse(HttpURLConnection conn, boolean acceptRanges) throws DownloadException
	{
		String lengthStr = conn.getHeaderField("Content-Length");
		long length;
		// A missing, "0" or "-1" header falls back to getContentLength(), which gives -1 for an
		// unknown length and so fails the check below.
		if (TextUtils.isEmpty(lengthStr) || lengthStr.equals("0") || lengthStr.equals("-1"))
		{
			length = conn.getContentLength();
		} else
		{
			length = Long.parseLong(lengthStr);
		}
		if (length <= 0)
		{
			throw new DownloadException(DownloadStatus.STATUS_FAILED, "length <= 0");
		}
		// Second command check, so a pause or cancel issued during the request stops the task
		// before the listener hears onConnected.
		checkCanceledOrPaused();
		mStatus = DownloadStatus.STATUS_CONNECTED;
		long usedTime = System.currentTimeMillis() - mStartTime;
		mConnectListener.onConnected(usedTime, length, acceptRanges, conn);
	}

	private void handleDownloadException(DownloadException e)
	{
		// Each handled code updates the status and notifies the listener under the listener's
		// lock; any other code changes nothing.
		switch (e.getErrorCode())
		{
			case DownloadStatus.STATUS_PAUSED:
				synchronized (mConnectListener)
				{
					mStatus = DownloadStatus.STATUS_PAUSED;
					mConnectListener.onConnectPaused();
				}
				break;
			case DownloadStatus.STATUS_CANCELED:
				synchronized (mConnectListener)
				{
					mStatus = DownloadStatus.STATUS_CANCELED;
					mConnectListener.onConnectCanceled();
				}
				break;
			case DownloadStatus.STATUS_FAILED:
				synchronized (mConnectListener)
				{
					mStatus = DownloadStatus.STATUS_FAILED;
					mConnectListener.onConnectFailed(e);
				}
				break;
			default:
				break;
		}
	}

	private void checkCanceledOrPaused() throws DownloadException
	{
		if (mCommend == DownloadStatus.STATUS_CANCELED)
		{
			throw new DownloadException(DownloadStatus.STATUS_CANCELED, "Connection Canceled!");
		}
		if (mCommend == DownloadStatus.STATUS_PAUSED)
		{
			throw new DownloadException(DownloadStatus.STATUS_PAUSED, "Connection Paused!");
		}
	}
}
