/*
 * Implements TokenDao against tb_token. The constructor builds an insert-or-replace adapter and an
 * update adapter, and each write runs in its own transaction. Both reads share readToken, which
 * turns the cursor's first row into a TokenEntity. queryTokenEntity runs the query once and closes
 * its cursor and statement, while queryUserToken lets Room's invalidation tracker rerun it
 * whenever tb_token changes.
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
 * Room DAO for the tb_token table, in the form room-compiler 2.6.1 gives.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TokenDao_Impl implements TokenDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<TokenEntity> __insertionAdapterOfTokenEntity;

  public final EntityDeletionOrUpdateAdapter<TokenEntity> __updateAdapterOfTokenEntity;

  public TokenDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTokenEntity = new EntityInsertionAdapter<TokenEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `tb_token` (`token`,`cid`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TokenEntity value) {
        // Column order matches the INSERT text: token first, then cid.
        stmt.bindString(1, value.getToken());
        stmt.bindLong(2, value.getCid());
      }
    };
    this.__updateAdapterOfTokenEntity = new EntityDeletionOrUpdateAdapter<TokenEntity>(__db) {
      @Override
      public String createQuery() {
        // cid is both the value set and the WHERE key, so an update replaces only the token of an
        // existing row and never changes its key.
        return "UPDATE OR REPLACE `tb_token` SET `token` = ?,`cid` = ? WHERE `cid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TokenEntity value) {
        stmt.bindString(1, value.getToken());
        stmt.bindLong(2, value.getCid());
        stmt.bindLong(3, value.getCid());
      }
    };
  }

  @Override
  public void insertTokenEntity(final TokenEntity token) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTokenEntity.insert(token);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateToken(final TokenEntity token) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // With no row for this cid nothing is written; insertTokenEntity is what creates the row.
      __updateAdapterOfTokenEntity.handle(token);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Column positions are looked up by name before the cursor moves. Only the first row is read,
  // and an empty result gives null.
  private static TokenEntity readToken(Cursor _cursor) {
    final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
    final int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
    if (!_cursor.moveToFirst()) {
      return null;
    }
    // The constructor takes only the token, so cid is set from the row afterwards.
    final TokenEntity _result = new TokenEntity(_cursor.getString(_cursorIndexOfToken));
    _result.setCid(_cursor.getInt(_cursorIndexOfCid));
    return _result;
  }

  @Override
  public TokenEntity queryTokenEntity() {
    final String _sql = "select * from tb_token where cid=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return readToken(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<TokenEntity> queryUserToken() {
    final String _sql = "select * from tb_token where cid=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"tb_token"}, false, new Callable<TokenEntity>() {
      @Override
      public TokenEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // An empty table emits null through the LiveData, even though its type is
          // LiveData<TokenEntity>.
          return readToken(_cursor);
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The statement serves every rerun, so it is released only when the Callable is finalized.
        _statement.release();
      }
    });
  }
}
