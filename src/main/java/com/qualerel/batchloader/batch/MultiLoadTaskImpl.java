/*
 * Downloads one byte range and records its progress in DownloadDB, requesting data from start plus
 * finished bytes and writing it at that same offset in the target file.
 */
package com.qualerel.batchloader.batch;

import com.qualerel.batchloader.download.DownloaderInfo;
import com.qualerel.batchloader.storage.DownloadDB;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

public class MultiLoadTaskImpl extends BatchLoadTaskImpl {
	private final DownloadDB mDownloadDB;

	public MultiLoadTaskImpl(DownloaderInfo downloaderInfo, BatchInfo batchInfo, DownloadDB downloadDB, BatchLoadListener batchLoadListener) {
		super(downloaderInfo, batchInfo, batchLoadListener);
		this.mDownloadDB = downloadDB;
	}

	@Override
	protected void onPreload(BatchInfo info) {
		// The block is inserted only when no row exists for its key and id, so a resumed block
		// keeps its stored row.
		if (!mDownloadDB.exists(info.getKey(), info.getId())) {
			mDownloadDB.insert(info);
		}
	}

	@Override
	protected void onConfigSaved(BatchInfo info) {
		mDownloadDB.update(info.getKey(), info.getId(), info.getFinished());
	}

	@Override
	protected Map<String, String> getHeaders(DownloaderInfo downloaderInfo, BatchInfo batchInfo) {
		Map<String, String> map = new HashMap<>(downloaderInfo.getHeaders());
		// Start 1000, finished 200 and end 1999 give bytes=1200-1999. Copying first leaves the
		// caller's header map unchanged.
		map.put("Range", "bytes=" + (batchInfo.getStart() + batchInfo.getFinished()) + "-" + batchInfo.getEnd());
		return map;
	}

	@Override
	protected RandomAccessFile getFile(String path, String fileName, long offset) throws IOException {
		final File filePath = new File(path, fileName);
		// Mode rwd writes each change of the file's content to storage synchronously.
		final RandomAccessFile localFile = new RandomAccessFile(filePath, "rwd");
		localFile.seek(offset);
		return localFile;
	}

	@Override
	protected int getResponseCode() {
		return HttpURLConnection.HTTP_PARTIAL;
	}
}
