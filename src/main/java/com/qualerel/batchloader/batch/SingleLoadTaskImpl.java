/*
 * Downloads a whole file in one request, expects 200 and keeps no progress. The save hooks do
 * nothing, and writing always starts at the beginning of the file whatever offset is passed.
 */
package com.qualerel.batchloader.batch;

import com.qualerel.batchloader.download.DownloaderInfo;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.util.Map;

public class SingleLoadTaskImpl extends BatchLoadTaskImpl {

	public SingleLoadTaskImpl(DownloaderInfo downloaderInfo, BatchInfo batchInfo, BatchLoadListener batchLoadListener) {
		super(downloaderInfo, batchInfo, batchLoadListener);
	}

	@Override
	protected void onPreload(BatchInfo info) {
	}

	@Override
	protected void onConfigSaved(BatchInfo info) {
	}

	@Override
	protected int getResponseCode() {
		return HttpURLConnection.HTTP_OK;
	}

	@Override
	protected Map<String, String> getHeaders(DownloaderInfo downloaderInfo, BatchInfo batchInfo) {
		// Passes the caller's headers unchanged with no Range header, since the whole body is
		// requested.
		return downloaderInfo.getHeaders();
	}

	@Override
	protected RandomAccessFile getFile(String path, String fileName, long offset) throws IOException {
		final File filePath = new File(path, fileName);
		final RandomAccessFile localFile = new RandomAccessFile(filePath, "rwd");
		localFile.seek(0);
		return localFile;
	}

}
