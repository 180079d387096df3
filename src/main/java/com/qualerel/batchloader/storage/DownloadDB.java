package com.qualerel.batchloader.storage;

import android.content.Context;

import app.download.task.TaskInfo;

import com.qualerel.batchloader.storage.db.BatchInfoDao;

import java.util.List;

public class DownloadDB {
    public final BatchInfoDao dao;

    public DownloadDB(Context context) {
        dao = new BatchInfoDao(context);
    }

    /**
     * Insert, delete and update are synchronized on this instance, so two writes through the same
     * DownloadDB never interleave.
     */
    public synchronized void insert(TaskInfo info) {
        dao.insert(info);
    }

    public List<TaskInfo> queryByKey(String key) {
        return dao.queryByKey(key);
    }

    public synchronized void deleteByKey(String key) {
        dao.deleteByKey(key);
    }

    public synchronized void updateFinished(String key, int id, long finished) {
        dao.updateFinished(key, id, finished);
    }

    public boolean exists(String batchKey, int index) {
        return dao.exists(batchKey, index);
    }
}
