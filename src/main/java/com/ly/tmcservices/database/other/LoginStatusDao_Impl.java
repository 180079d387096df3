/*
 * Implements LoginStatusDao against tb_is_logged, using two statement adapters built once in the
 * constructor and raw SQL for the reads. Each write binds isLogged as 1 or 0 together with cid,
 * and runs in its own transaction. queryLoginStatus reads the cid 0 row once and closes its
 * cursor. queryIsLogged instead hands Room's invalidation tracker a Callable that reruns the same
 * query each time the table changes.
 */
package com.ly.tmcservices.database.other;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

/**
 * Room DAO for the tb_is_logged table, in the form room-compiler 2.6.1 gives.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LoginStatusDao_Impl implements LoginStatusDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<LoginStatusEntity> __insertionAdapterOfLoginStatusEntity;

  public final EntityDeletionOrUpdateAdapter<LoginStatusEntity> __updateAdapterOfLoginStatusEntity;

  public LoginStatusDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLoginStatusEntity = new EntityInsertionAdapter<LoginStatusEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `tb_is_logged` (`isLogged`,`cid`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LoginStatusEntity value) {
        // SQLite has no boolean type, so true is stored as 1 and false as 0; reads treat any
        // nonzero value as true.
        stmt.bindLong(1, value.isLogged() ? 1 : 0);
        stmt.bindLong(2, value.getCid());
      }
    };
    this.__updateAdapterOfLoginStatusEntity = new EntityDeletionOrUpdateAdapter<LoginStatusEntity>(__db) {
      @Override
      public String createQuery() {
        // cid is bound both as the new value and as the key, so an update rewrites isLogged but
        // never moves the row to another cid.
        return "UPDATE OR REPLACE `tb_is_logged` SET `isLogged` = ?,`cid` = ? WHERE `cid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LoginStatusEntity value) {
        stmt.bindLong(1, value.isLogged() ? 1 : 0);
        stmt.bindLong(2, value.getCid());
        stmt.bindLong(3, value.getCid());
      }
    };
  }

  @Override
  public void insertLoginStatus(final LoginStatusEntity loginStatus) {
    __db.assertNotSuspendingTransaction();
    // setTransactionSuccessful is reached only if the insert does not throw. endTransaction in
    // finally then commits, or rolls back when that step was skipped.
    __db.beginTransaction();
    try {
      __insertionAdapterOfLoginStatusEntity.insert(loginStatus);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateLoginStatus(final LoginStatusEntity loginStatus) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If no row has this cid the update changes nothing, so insertLoginStatus has to run first.
      __updateAdapterOfLoginStatusEntity.handle(loginStatus);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LoginStatusEntity queryLoginStatus() {
    final String _sql = "select * from tb_is_logged where cid=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIsLogged = CursorUtil.getColumnIndexOrThrow(_cursor, "isLogged");
      final int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
      final LoginStatusEntity _result;
      if (_cursor.moveToFirst()) {
        final boolean _tmpIsLogged = _cursor.getInt(_cursorIndexOfIsLogged) != 0;
        _result = new LoginStatusEntity(_tmpIsLogged);
        // The constructor takes only isLogged, so cid is copied from the row afterwards.
        _result.setCid(_cursor.getInt(_cursorIndexOfCid));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<Boolean> queryIsLogged() {
    final String _sql = "select isLogged from tb_is_logged where cid=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false flag marks this query as not run in a transaction. The Callable runs again on each
    // change to tb_is_logged while the LiveData is observed.
    return __db.getInvalidationTracker().createLiveData(new String[]{"tb_is_logged"}, false, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp = _cursor.isNull(0) ? null : _cursor.getInt(0);
            // A missing row or a NULL column emits null rather than false, so observers must
            // handle null.
            _result = _tmp == null ? null : _tmp != 0;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The statement is kept for every rerun of the Callable and released only here, not after
        // each query.
        _statement.release();
      }
    });
  }
}
