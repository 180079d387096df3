/*
 * Holds one download block: its owning key, block id, source URL, byte range and the count of
 * bytes written so far. Only the finished count can change after construction, so it is the
 * progress a task updates and persists.
 */
package com.qualerel.batchloader.batch;

//获取 和 设置block信息数据对象,用于标志下载线程的进度信息
public class BatchInfo {
	private final String mKey;

	private final int mId;
	private final String mUrl;

	private final long mStart;
	private final long mEnd;

	private long mFinished;//已下载部分的长度

	/**
	 * Start and end are both zero here, so any offset worked out as start plus finished equals the
	 * finished count.
	 */
	public BatchInfo(String key, int id, String url, long finished) {
		this(key, id, url, 0, 0, finished);
	}

	public BatchInfo(String key, int id, String url, long start, long end, long finished) {
		this.mKey = key;
		this.mId = id;
		this.mUrl = url;
		this.mStart = start;
		this.mEnd = end;
		this.mFinished = finished;
	}

	public String getKey() {
		return mKey;
	}

	public int getId() {
		return mId;
	}

	public String getUrl() {
		return mUrl;
	}

	public long getStart() {
		return mStart;
	}

	public long getEnd() {
		return mEnd;
	}

	public long getFinished() {
		return mFinished;
	}

	public void setFinished(long finished) {
		this.mFinished = finished;
	}
}
