/*
 * Holds the per-download data shared with the load tasks: request fields copied from LoaderInfo at
 * construction, plus the length, range support and finished bytes set once the server has
 * answered.
 */
package com.qualerel.batchloader.download;

import com.qualerel.batchloader.LoaderInfo;

import java.util.Map;

/**
 * single downloader info.
 */
public class DownloaderInfo
{
	private String mUrl;
	private Map<String, String> mHeaders;
	private String mDir;
	private String mName;
	private long mLength;
	private long mFinished;
	private boolean isAcceptRanges;
	/**
	 * Block count requested by LoaderInfo; DownloaderImpl falls back to the configured thread
	 * count when this is zero or less.
	 */
	private int mSplitter;

	public DownloaderInfo(LoaderInfo loaderInfo)
	{
		mUrl = loaderInfo.url();
		mDir = loaderInfo.dir();
		mName = loaderInfo.name();
		mSplitter = loaderInfo.splitter();
		mHeaders = loaderInfo.headers();
	}

	public String getUrl()
	{
		return mUrl;
	}

	public Map<String, String> getHeaders()
	{
		return mHeaders;
	}

	public String getDir()
	{
		return mDir;
	}

	public String getName()
	{
		return mName;
	}

	public int getProgress()
	{
		// Integer percentage of finished bytes, e.g. 300 finished of 1200 gives 25.
		return (int) (mFinished * 100 / mLength);
	}


	public void setLength(long length)
	{
		this.mLength = length;
	}

	public void setFinished(long finished)
	{
		this.mFinished = finished;
	}

	public void setAcceptRanges(boolean acceptRanges)
	{
		isAcceptRanges = acceptRanges;
	}

	public boolean isAcceptRanges()
	{
		return isAcceptRanges;
	}

	public long getLength()
	{
		return mLength;
	}

	public long getFinished()
	{
		return mFinished;
	}

	public int getSplitter()
	{
		return mSplitter;
	}
}
