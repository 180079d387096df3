/*
 * Runs SQL against the table tb_batch_info over one writable SQLite handle, opened in the
 * constructor and kept for the object's life. Each row is one block of a batch: the key column
 * holds the batch key, id holds the block index, and url, start, end and finished hold its range
 * and progress. The static create and drop methods take the database as an argument, so they can
 * run before any dao exists. Rows are looked up by key alone or by key and id together, and
 * readBatchInfos turns each result row into a TaskInfo.
 */
package com.qualerel.batchloader.storage.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.download.task.TaskInfo;

import java.util.ArrayList;
import java.util.List;

public class BatchInfoDao {
    private static final String BATCH_TABLE_NAME = "tb_batch_info";

    public final DBOpenHelper openHelper;
    public final SQLiteDatabase database;

    public BatchInfoDao(Context context) {
        openHelper = new DBOpenHelper(context);
        database = openHelper.getWritableDatabase();
    }

    public static void createTable(SQLiteDatabase database) {
        // _id is SQLite's own row number, and nothing here makes key and id unique together, so
        // inserting the same block twice leaves two rows.
        String sql = String.format("create table %s (%s integer primary key autoincrement, %s integer, %s text, %s text, %s long, %s long, %s long)",
                BATCH_TABLE_NAME, "_id", "id", "key", "url", "start", "end", "finished");
        database.execSQL(sql);
    }

    public static void dropTable(SQLiteDatabase database) {
        String sql = String.format("drop table if exists %s", BATCH_TABLE_NAME);
        database.execSQL(sql);
    }

    public void insert(TaskInfo info) {
        String sql = String.format("insert into %s(%s,%s,%s,%s,%s,%s) values(?, ?, ?, ?, ?, ?)",
                BATCH_TABLE_NAME, "id", "key", "url", "start", "end", "finished");
        // The arguments must follow the column list above: the index goes to id and the task id
        // goes to key.
        database.execSQL(sql, new Object[]{info.getIndex(), info.getTaskId(), info.getUrl(), info.getStart(), info.getEnd(), info.getDownloaded()});
    }

    public List<TaskInfo> queryByKey(String batchKey) {
        String sql = String.format("select * from %s where %s = ?", BATCH_TABLE_NAME, "key");
        Cursor cursor = database.rawQuery(sql, new String[]{batchKey});
        List<TaskInfo> infoList = readBatchInfos(cursor);
        cursor.close();
        return infoList;
    }

    public void deleteByKey(String batchKey) {
        String sql = String.format("delete from %s where %s = ?", BATCH_TABLE_NAME, "key");
        database.execSQL(sql, new Object[]{batchKey});
    }

    public void updateFinished(String batchKey, int id, long finished) {
        // Rewrites every row matching both key and id, so duplicate rows all get the new count.
        String sql = String.format("update %s set %s = ? where %s = ? and %s = ? ", BATCH_TABLE_NAME, "finished", "key", "id");
        database.execSQL(sql, new Object[]{finished, batchKey, id});
    }

    public boolean exists(String batchKey, int index) {
        String sql = String.format("select * from %s where %s = ? and %s = ?", BATCH_TABLE_NAME, "key", "id");
        // rawQuery takes only string arguments, so the index is bound as text.
        Cursor cursor = database.rawQuery(sql, new String[]{batchKey, String.valueOf(index)});
        // The result is true as soon as one matching row exists, and the cursor is closed before
        // returning either way.
        boolean b = cursor.moveToNext();
        cursor.close();
        return b;
    }

    public final List<TaskInfo> readBatchInfos(Cursor cursor) {
        List<TaskInfo> infos = new ArrayList<>();
        while (cursor.moveToNext()) {
            // Columns are found by name, so the select's column order does not matter, but these
            // arguments must stay in TaskInfo's constructor order: key, id, url, start, end,
            // finished.
            infos.add(new TaskInfo(
                            cursor.getString(cursor.getColumnIndex("key")),
                            cursor.getInt(cursor.getColumnIndex("id")),
                            cursor.getString(cursor.getColumnIndex("url")),
                            cursor.getLong(cursor.getColumnIndex("start")),
                            cursor.getLong(cursor.getColumnIndex("end")),
                            cursor.getLong(cursor.getColumnIndex("finished"))
                    )
            );
        }
        return infos;
    }
}
