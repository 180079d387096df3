/*
 * Opens batch_loader.db through SQLiteOpenHelper, which runs onCreate on first open so
 * BatchInfoDao can create its table.
 */
package com.qualerel.batchloader.storage.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The download progress database holding tb_batch_info. */
public class DBOpenHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "batch_loader.db";
    private static final int DB_VERSION = 1;

    public DBOpenHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        BatchInfoDao.createTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A version increase drops the table and recreates it empty, so all stored progress is
        // lost whenever DB_VERSION is raised.
        BatchInfoDao.dropTable(db);
        onCreate(db);
    }
}
