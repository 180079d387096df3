/*
 * Drives one keyed download to its final state and relays each step to a DownloaderResponse.
 * start() runs a ConnectTaskImpl on the executor. Its onConnected callback records the length and
 * range support, then runs either range blocks as MultiLoadTaskImpl, resumed from DownloadDB rows
 * when present, or one SingleLoadTaskImpl on the same executor. Subtask callbacks wait until no
 * task still reports DOWNLOADING and then settle one outcome, and mStatus gates every transition.
 */
package com.qualerel.batchloader.download;

import android.text.TextUtils;

import com.qualerel.batchloader.LoaderConfig;
import com.qualerel.batchloader.LoaderInfo;
import com.qualerel.batchloader.batch.BatchInfo;
import com.qualerel.batchloader.batch.BatchLoadListener;
import com.qualerel.batchloader.batch.BatchLoadTask;
import com.qualerel.batchloader.batch.MultiLoadTaskImpl;
import com.qualerel.batchloader.batch.SingleLoadTaskImpl;
import com.qualerel.batchloader.connect.ConnectListener;
import com.qualerel.batchloader.connect.ConnectTask;
import com.qualerel.batchloader.connect.ConnectTaskImpl;
import com.qualerel.batchloader.error.DownloadException;
import com.qualerel.batchloader.storage.DownloadDB;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * implement of Downloader.
 */
public class DownloaderImpl implements Downloader, ConnectListener, BatchLoadListener
{
	private final String mKey;
	private final String mPath;
	private final Executor mExecutor;
	private final DownloadDB mDownloadDB;
	private final ConnectTask mConnectTask;
	private final DownloaderInfo mDownloaderInfo;
	private final DownloaderResponse mDownloaderResponse;
	private final List<BatchLoadTask> mBatchLoadTasks;
	private final LoaderConfig mLoaderConfig;

	private int mStatus;
	private DownloadException mException;

	public DownloaderImpl(String key, LoaderInfo loaderInfo, Executor exe, DownloadDB db, LoaderConfig loaderConfig, DownloaderResponse response)
	{
		this.mKey = key;
		this.mExecutor = exe;
		this.mDownloadDB = db;
		this.mDownloaderResponse = response;
		this.mLoaderConfig = loaderConfig;
		mBatchLoadTasks = new LinkedList<>();
		mConnectTask = new ConnectTaskImpl(loaderInfo, this);
		mDownloaderInfo = new DownloaderInfo(loaderInfo);
		mPath = loaderInfo.path();
		mkdirs();
		mStatus = DownloadStatus.STATUS_INITIALIZE;
	}

	@Override
	public void start()
	{
		// Only the first start() has effect; later calls, including after a pause, return without
		// restarting.
		if (!DownloadStatus.isInitialize(mStatus))
			return;
		mStatus = DownloadStatus.STATUS_STARTED;
		mDownloaderResponse.onStarted(mKey);
		mExecutor.execute(mConnectTask);
	}

	@Override
	public void cancel()
	{
		// With nothing in flight the cancel applies at once, removing stored batch rows and the
		// target file; otherwise each task is flagged and the final state arrives through its
		// callbacks.
		if (!DownloadStatus.isRunning(mStatus))
		{
			handleCanceled();
			return;
		}
		mConnectTask.cancel();
		for (BatchLoadTask task : mBatchLoadTasks)
		{
			task.cancel();
		}
	}

	@Override
	public void pause()
	{
		// Same split as cancel(): an idle download reports paused immediately, while a running one
		// flags each task and waits for the callbacks.
		if (!DownloadStatus.isRunning(mStatus))
		{
			handlePaused();
			return;
		}
		mConnectTask.pause();
		for (BatchLoadTask task : mBatchLoadTasks)
		{
			task.pause();
		}
	}

	@Override
	public void onConnecting()
	{
		mStatus = DownloadStatus.STATUS_CONNECTING;
		mDownloaderResponse.onConnecting(mKey);
	}

	@Override
	public void onConnected(long usedTime, long length, boolean acceptRanges, HttpURLConnection connection)
	{
		mStatus = DownloadStatus.STATUS_CONNECTED;
		mDownloaderResponse.onConnected(mKey, usedTime, length, acceptRanges, connection);
		mDownloaderInfo.setLength(length);
		mDownloaderInfo.setAcceptRanges(acceptRanges);
		executeLoadTask(length, acceptRanges);
	}

	@Override
	public void onConnectPaused()
	{
		handlePaused();
	}

	@Override
	public void onConnectCanceled()
	{
		handleCanceled();
	}

	@Override
	public void onConnectFailed(DownloadException e)
	{
		handleFailed(e);
	}

	@Override
	public void onLoadProgress(int in, long finished, long length)
	{
		// Multiplies by 100L in long arithmetic before dividing, e.g. 250 of 1000 bytes gives 25.
		int progress = (int) (100L * finished / length);
		mDownloaderResponse.onDownloading(mKey, finished, length, progress);
	}

	@Override
	public synchronized void onLoadCompleted(int in)
	{
		// Subtasks may call back concurrently, hence synchronized; the DOWNLOADING check lets only
		// the first call after every task has stopped dispatch, because dispatching moves mStatus
		// to an end state.
		if (DownloadStatus.isDownloading(mStatus) && isAllOver())
		{
			dispatchResult();
		}
	}

	@Override
	public synchronized void onLoadPaused(int in)
	{
		// Goes straight to paused without ranking the other subtask states as dispatchResult does.
		if (DownloadStatus.isDownloading(mStatus) && isAllOver())
		{
			handlePaused();
		}
	}

	@Override
	public synchronized void onLoadCanceled(int in)
	{
		if (DownloadStatus.isDownloading(mStatus) && isAllOver())
		{
			handleCanceled();
		}
	}

	@Override
	public synchronized void onLoadFailed(int in, DownloadException e)
	{
		// Stored before the check, so the failure reported later is the most recently recorded
		// one.
		mException = e;
		if (DownloadStatus.isDownloading(mStatus) && isAllOver())
		{
			dispatchResult();
		}
	}

	private boolean isAllOver()
	{
		for (BatchLoadTask task : mBatchLoadTasks)
		{
			if (DownloadStatus.isDownloading(task.status()))
			{
				return false;
			}
		}
		return true;
	}

	private void executeLoadTask(long length, boolean acceptRanges)
	{
		mStatus = DownloadStatus.STATUS_DOWNLOADING;
		// Drops tasks from an earlier connection so pause, cancel and isAllOver see only this run.
		mBatchLoadTasks.clear();
		//可分段
		if (acceptRanges)
		{
			List<BatchInfo> batchInfoList = splitTask(length);
			long finished = 0;
			for (BatchInfo batchInfo : batchInfoList)
			{
				finished += batchInfo.getFinished();
			}
			// Seeding the finished count with bytes already saved per block keeps progress
			// continuous when stored blocks are resumed.
			mDownloaderInfo.setFinished(finished);
			for (BatchInfo batchInfo : batchInfoList)
			{
				mBatchLoadTasks.add(new MultiLoadTaskImpl(mDownloaderInfo, batchInfo, mDownloadDB, this));
			}
		} else
		{
			BatchInfo info = new BatchInfo(mKey, 0, mDownloaderInfo.getUrl(), 0);
			mBatchLoadTasks.add(new SingleLoadTaskImpl(mDownloaderInfo, info, this));
		}
		// Every task is added before any runs, so an early finisher's isAllOver check already sees
		// all its siblings.
		for (BatchLoadTask task : mBatchLoadTasks)
		{
			mExecutor.execute(task);
		}
	}

	private List<BatchInfo> splitTask(long length)
	{
		List<BatchInfo> batchInfoList = mDownloadDB.getBatchInfoList(mKey);
		if (batchInfoList.isEmpty())
		{
			// A splitter of zero or less from LoaderInfo falls back to the configured thread
			// count.
			int splitter = mDownloaderInfo.getSplitter();
			if (splitter <= 0)
			{
				splitter = mLoaderConfig.getThreadNum();
			}
			for (int i = 0; i < splitter; i++)
			{
				// For length 1000 and splitter 3, block is 333 and the first two blocks cover
				// 0-332 and 333-665; the last block takes its end from length so the division
				// remainder is included.
				long block = length / splitter;
				long start = block * i;
				long end = (i == splitter - 1) ? length : start + block - 1;
				batchInfoList.add(new BatchInfo(mKey, i, mDownloaderInfo.getUrl(), start, end, 0));
			}
		}
		return batchInfoList;
	}

	private ArrayList<Integer> getStatusList()
	{
		ArrayList<Integer> statusList = new ArrayList<>();
		for (BatchLoadTask task : mBatchLoadTasks)
		{
			statusList.add(task.status());
		}
		return statusList;
	}

	//根据子任务中返回的状态，决定最终的状态。
	private void dispatchResult()
	{
		ArrayList<Integer> statusList = getStatusList();
		// Any canceled subtask wins, then any paused, then any failed; only when none of these
		// appear is the download complete.
		if (statusList.contains(DownloadStatus.STATUS_CANCELED))
		{
			handleCanceled();
		} else if (statusList.contains(DownloadStatus.STATUS_PAUSED))
		{
			handlePaused();
		} else if (statusList.contains(DownloadStatus.STATUS_FAILED))
		{
			handleFailed(mException);
		} else
		{
			handleCompleted();
		}
	}

	private void handleCompleted()
	{
		deleteConfig();
		mStatus = DownloadStatus.STATUS_COMPLETED;
		mDownloaderResponse.onCompleted(mKey, mPath);
	}

	private void handlePaused()
	{
		// Batch rows and the partial file are left in place, so splitTask can pick up the stored
		// rows for the same key later.
		mStatus = DownloadStatus.STATUS_PAUSED;
		mDownloaderResponse.onPaused(mKey);
	}

	private void handleCanceled()
	{
		deleteConfig();
		deleteFile();
		mStatus = DownloadStatus.STATUS_CANCELED;
		mDownloaderResponse.onCanceled(mKey);
	}

	private void handleFailed(DownloadException e)
	{
		mStatus = DownloadStatus.STATUS_FAILED;
		mDownloaderResponse.onFailed(mKey, e);
	}

	private void deleteConfig()
	{
		mDownloadDB.delete(mKey);
	}

	private void deleteFile()
	{
		File file = new File(mDownloaderInfo.getDir(), mDownloaderInfo.getName());
		if (file.exists() && file.isFile())
		{
			file.delete();
		}
	}

	private void mkdirs()
	{
		if (!TextUtils.isEmpty(mPath))
		{
			File file = new File(mPath);
			// Creates the parent directory of the target path if it is missing; an empty path
			// skips this.
			File dir = file.getParentFile();
			if (!dir.exists())
			{
				dir.mkdirs();
			}
		}
	}

}
