/*
 * Writes booking-authority rows and watches the one with pid 0. insert replaces a row in one
 * transaction and binds each nested object as text through the shared ProductConverter.
 * queryAuthority returns LiveData that reruns its read whenever tb_product_authority changes, and
 * it turns the text columns back into objects with the same converter, so the two directions must
 * stay in step.
 */
package com.ly.tmcservices.database.user;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

/**
 * Room DAO for the tb_product_authority table, in the form room-compiler 2.6.1 gives; the nested objects go through
 * ProductConverter.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProduceDao_Impl implements ProduceDao {
  public final RoomDatabase __db;

  // Holds the INSERT OR REPLACE statement: a row with an existing pid is replaced, so saving again
  // with pid 0 overwrites the earlier authorities instead of adding a row.
  public final EntityInsertionAdapter<ProductEntity> __insertionAdapterOfProductEntity;

  // One converter instance serves both the binding in insert and the reading in queryAuthority.
  public final ProductConverter __productConverter = new ProductConverter();

  public ProduceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProductEntity = new EntityInsertionAdapter<ProductEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `tb_product_authority` (`pid`,`createTime`,`carServiceProducts`,`otherAuthorityDTO`,`privateBookAuthority`,`publicBookAuthority`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductEntity value) {
        // Placeholders are bound by position in the column order of the statement above, so the
        // two lists must change together.
        stmt.bindLong(1, value.getPid());
        stmt.bindLong(2, value.getCreateTime());
        stmt.bindString(3, __productConverter.carServiceToString(value.getCarServiceProducts()));
        stmt.bindString(4, __productConverter.otherToString(value.getOtherAuthorityDTO()));
        stmt.bindString(5, __productConverter.privateToString(value.getPrivateBookAuthority()));
        stmt.bindString(6, __productConverter.publicToString(value.getPublicBookAuthority()));
      }
    };
  }

  @Override
  public void insert(final ProductEntity produces) {
    // Rejects a call made inside a suspending Room transaction, which this blocking write cannot
    // take part in.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProductEntity.insert(produces);
      // Reached only when the insert did not throw; otherwise endTransaction rolls the write back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<ProductEntity> queryAuthority() {
    final String _sql = "select * from tb_product_authority where pid=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData runs the Callable when it becomes active and again after each change that the
    // invalidation tracker reports for this table; false means the read does not run inside a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"tb_product_authority"}, false, new Callable<ProductEntity>() {
      @Override
      public ProductEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name, so a missing column throws instead of the code
          // reading the wrong one.
          final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfCarServiceProducts = CursorUtil.getColumnIndexOrThrow(_cursor, "carServiceProducts");
          final int _cursorIndexOfOtherAuthorityDTO = CursorUtil.getColumnIndexOrThrow(_cursor, "otherAuthorityDTO");
          final int _cursorIndexOfPrivateBookAuthority = CursorUtil.getColumnIndexOrThrow(_cursor, "privateBookAuthority");
          final int _cursorIndexOfPublicBookAuthority = CursorUtil.getColumnIndexOrThrow(_cursor, "publicBookAuthority");
          // With no pid 0 row, the LiveData emits null.
          if (!_cursor.moveToFirst()) {
            return null;
          }
          final ProductEntity _result = new ProductEntity();
          _result.setPid(_cursor.getInt(_cursorIndexOfPid));
          _result.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
          _result.setCarServiceProducts(__productConverter.stringToCarService(_cursor.getString(_cursorIndexOfCarServiceProducts)));
          _result.setOtherAuthorityDTO(__productConverter.stringToOther(_cursor.getString(_cursorIndexOfOtherAuthorityDTO)));
          _result.setPrivateBookAuthority(__productConverter.stringToPrivate(_cursor.getString(_cursorIndexOfPrivateBookAuthority)));
          _result.setPublicBookAuthority(__productConverter.stringToPublic(_cursor.getString(_cursorIndexOfPublicBookAuthority)));
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Returns the pooled query to Room once the Callable is collected.
        _statement.release();
      }
    });
  }
}
