/*
 * Lists the states a download and its subtasks move through, with predicates to classify them.
 */
package com.qualerel.batchloader.download;

/**
 * 下载状态,2进制
 */
public class DownloadStatus
{
	public static final int STATUS_INITIALIZE = 0;
	public static final int STATUS_STARTED = 1 << 8;
	public static final int STATUS_CONNECTING = 1 << 9;
	public static final int STATUS_CONNECTED = 1 << 9 | 1 << 8;
	public static final int STATUS_DOWNLOADING = 1 << 10;
	public static final int STATUS_COMPLETED = 1 << 10 | 1 << 8;
	public static final int STATUS_PAUSED = 1 << 10 | 1 << 9;
	public static final int STATUS_CANCELED = 1 << 10 | 1 << 9 | 1 << 8;
	public static final int STATUS_FAILED = 1 << 11;


	/**
	 * True for STARTED, CONNECTING, CONNECTED, DOWNLOADING or any value that is neither INITIALIZE
	 * nor an end state.
	 */
	public static boolean isRunning(int status)
	{
		return !isInitialize(status) && !isOver(status);
	}

	public static boolean isDownloading(int status)
	{
		return status == STATUS_DOWNLOADING;
	}

	public static boolean isInitialize(int status)
	{
		return status == STATUS_INITIALIZE;
	}

	public static boolean isOver(int status)
	{
		// Exact equality: a value counts as over only when it equals one of these four constants.
		return status == STATUS_COMPLETED || status == STATUS_PAUSED || status == STATUS_CANCELED || status == STATUS_FAILED;
	}

}
