/*
 * Stores download-block records through one BatchInfoDao and offers the same table in two shapes.
 * TaskInfo rows pass straight through, while BatchInfo blocks are converted field by field to and
 * from TaskInfo. Writes are synchronized on this instance; reads are not.
 */
package com.qualerel.batchloader.storage;

import android.content.Context;

import app.download.task.TaskInfo;

import com.qualerel.batchloader.storage.db.BatchInfoDao;

import java.util.ArrayList;
import java.util.List;

import com.qualerel.batchloader.batch.BatchInfo;

public class DownloadDB {
    public final BatchInfoDao dao;

    public DownloadDB(Context context) {
        dao = new BatchInfoDao(context);
    }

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

    /* The batchloader downloader's form of the same table: blocks as BatchInfo. */

    public synchronized void insert(BatchInfo info) {
        // BatchInfo's key becomes the TaskInfo task id and its id becomes the index, which the dao
        // stores in the key and id columns.
        dao.insert(new TaskInfo(info.getKey(), info.getId(), info.getUrl(), info.getStart(), info.getEnd(), info.getFinished()));
    }

    public List<BatchInfo> getBatchInfoList(String key) {
        List<BatchInfo> list = new ArrayList<>();
        for (TaskInfo info : dao.queryByKey(key)) {
            // Reverses the insert mapping, so a block read back carries the same key, id and
            // finished count it was saved with.
            list.add(new BatchInfo(info.getTaskId(), info.getIndex(), info.getUrl(), info.getStart(), info.getEnd(), info.getDownloaded()));
        }
        return list;
    }

    /**
     * Runs the same statement as updateFinished: both rewrite the finished count of the rows
     * matching key and id.
     */
    public synchronized void update(String key, int id, long finished) {
        dao.updateFinished(key, id, finished);
    }

    public synchronized void delete(String key) {
        dao.deleteByKey(key);
    }
}
