/*
 * Maps DbUserEntity objects to rows of the tb_user table and back, using the RoomDatabase held in
 * __db. The constructor builds three statement adapters once: insert-or-replace, delete by uid,
 * and update-or-replace by uid. Each write method runs one of these adapters inside its own
 * transaction. Reads select whole rows and copy each column by name into a fresh DbUserEntity,
 * folding the six finance columns into a nested FinanceDTO that stays null when all six are NULL.
 * Two reads return LiveData that re-queries whenever tb_user changes, and the other two run at
 * once on the caller's thread; every read except queryAllUsers looks only at the row whose uid is
 * 0.
 */
package com.ly.tmcservices.database.user;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Holds no cached rows. Every read goes back to the database, and every write through this class
 * reaches the LiveData queries through the invalidation tracker of __db.
 */
public final class DbUserDao_Impl implements DbUserDao {
  /**
   * Shared by every adapter and method. Writes open transactions on it and the LiveData reads
   * register with its invalidation tracker, so a write here is what makes observers of tb_user
   * re-run.
   */
  public final RoomDatabase __db;

  /**
   * Binds all 31 columns into one INSERT OR REPLACE statement; only insertUser uses it.
   */
  public final EntityInsertionAdapter<DbUserEntity> __insertionAdapterOfDbUserEntity;

  /**
   * Binds only uid. deleteUser uses it for one entity and cleanUserTable for a list.
   */
  public final EntityDeletionOrUpdateAdapter<DbUserEntity> __deletionAdapterOfDbUserEntity;

  /**
   * Rewrites every column of the row whose uid matches the entity; only updateUserData uses it.
   */
  public final EntityDeletionOrUpdateAdapter<DbUserEntity> __updateAdapterOfDbUserEntity;

  /**
   * Each adapter pairs the SQL from its createQuery with a bind method that is called once per
   * entity before the statement executes. No entity state is kept between calls, so the same
   * adapters serve every later write.
   */
  public DbUserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDbUserEntity = new EntityInsertionAdapter<DbUserEntity>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the placeholder numbers used in bind: the first ? is uid and
        // the 31st is preReceiveAvailableAmount. With OR REPLACE, when the new row conflicts with
        // a primary-key or unique constraint, SQLite deletes the existing row first, so inserting
        // an entity whose row already exists overwrites it instead of failing. To add a column,
        // add it here and bind it at the matching index.
        return "INSERT OR REPLACE INTO `tb_user` (`uid`,`createTime`,`qq`,`weChat`,`birthday`,`bookTypeId`,`corporationId`,`corporationName`,`employeeChineseName`,`employeeEnglishName`,`employeeId`,`tcMemberId`,`mobileLogo`,`positionName`,`productTypeId`,`sex`,`showFinancial`,`ticketUploadSwitch`,`tmcCode`,`tmcId`,`userType`,`usuallyEmail`,`usuallyMobile`,`usuallyTelephone`,`language`,`allBillsArrearsAmount`,`allBillsOverDueDays`,`currentMonthAvailableAmount`,`lastMonthBillsArrearsAmount`,`lastMonthBillsOverDueDays`,`preReceiveAvailableAmount`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DbUserEntity value) {
        // Placeholder indexes start at 1. Numeric getters go to bindLong without a null check. The
        // read methods restore uid with getInt, so a uid only survives a round trip if it fits in
        // an int.
        stmt.bindLong(1, value.getUid());
        stmt.bindLong(2, value.getCreateTime());
        // bindString does not accept null, so each nullable text column is checked first and gets
        // SQL NULL instead. The table column qq is filled from getBackQq.
        if (value.getBackQq() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBackQq());
        }
        if (value.getWeChat() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getWeChat());
        }
        if (value.getBirthday() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBirthday());
        }
        // bookTypeId and corporationId have no null branch. On read, corporationId comes back
        // through getLong and bookTypeId through getInt.
        stmt.bindLong(6, value.getBookTypeId());
        stmt.bindLong(7, value.getCorporationId());
        if (value.getCorporationName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCorporationName());
        }
        if (value.getEmployeeChineseName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getEmployeeChineseName());
        }
        if (value.getEmployeeEnglishName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getEmployeeEnglishName());
        }
        // employeeId is read back with getInt, so only values in int range come back unchanged.
        stmt.bindLong(11, value.getEmployeeId());
        if (value.getTcMemberId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTcMemberId());
        }
        if (value.getMobileLogo() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getMobileLogo());
        }
        if (value.getPositionName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getPositionName());
        }
        if (value.getProductTypeId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getProductTypeId());
        }
        // sex, showFinancial and ticketUploadSwitch are stored as plain integers. No range is
        // enforced here, so whatever number the getter returns is written as is.
        stmt.bindLong(16, value.getSex());
        stmt.bindLong(17, value.getShowFinancial());
        stmt.bindLong(18, value.getTicketUploadSwitch());
        if (value.getTmcCode() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getTmcCode());
        }
        stmt.bindLong(20, value.getTmcId());
        stmt.bindLong(21, value.getUserType());
        if (value.getUsuallyEmail() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getUsuallyEmail());
        }
        if (value.getUsuallyMobile() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getUsuallyMobile());
        }
        if (value.getUsuallyTelephone() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getUsuallyTelephone());
        }
        // language is the last flat column; indexes 26 to 31 belong to the nested FinanceDTO.
        stmt.bindLong(25, value.getLanguage());
        // The getter is read once into a local, so the null check and the six reads below all see
        // the same FinanceDTO object.
        final DbUserEntity.FinanceDTO _tmpFinanceDTO = value.getFinanceDTO();
        // When the DTO exists, its two day-count fields are always bound as numbers, even when
        // zero. Example: a FinanceDTO whose four text fields are null and whose day counts are 0
        // is stored with 0 in columns 27 and 30. It then comes back from the read methods as a
        // non-null FinanceDTO, not as null.
        if (_tmpFinanceDTO != null) {
          if (_tmpFinanceDTO.getAllBillsArrearsAmount() == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindString(26, _tmpFinanceDTO.getAllBillsArrearsAmount());
          }
          stmt.bindLong(27, _tmpFinanceDTO.getAllBillsOverDueDays());
          if (_tmpFinanceDTO.getCurrentMonthAvailableAmount() == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindString(28, _tmpFinanceDTO.getCurrentMonthAvailableAmount());
          }
          if (_tmpFinanceDTO.getLastMonthBillsArrearsAmount() == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindString(29, _tmpFinanceDTO.getLastMonthBillsArrearsAmount());
          }
          stmt.bindLong(30, _tmpFinanceDTO.getLastMonthBillsOverDueDays());
          if (_tmpFinanceDTO.getPreReceiveAvailableAmount() == null) {
            stmt.bindNull(31);
          } else {
            stmt.bindString(31, _tmpFinanceDTO.getPreReceiveAvailableAmount());
          }
        } else {
          // A missing FinanceDTO writes NULL to all six finance columns. The read methods test for
          // exactly this all-NULL pattern to return a null FinanceDTO, so the two sides must
          // change together.
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
          stmt.bindNull(30);
          stmt.bindNull(31);
        }
      }
    };
    this.__deletionAdapterOfDbUserEntity = new EntityDeletionOrUpdateAdapter<DbUserEntity>(__db) {
      @Override
      public String createQuery() {
        // Matches on uid alone, so all other values in the passed entity are ignored. An entity
        // whose uid has no row deletes nothing and raises no error.
        return "DELETE FROM `tb_user` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DbUserEntity value) {
        // The only placeholder, bound from the same getUid that the other two adapters use.
        stmt.bindLong(1, value.getUid());
      }
    };
    this.__updateAdapterOfDbUserEntity = new EntityDeletionOrUpdateAdapter<DbUserEntity>(__db) {
      @Override
      public String createQuery() {
        // Sets all 31 columns, uid included, then picks the target row with a 32nd placeholder in
        // WHERE. OR REPLACE lets SQLite resolve a uniqueness conflict caused by the new values by
        // removing the other row. An UPDATE changes only existing rows, so an entity whose uid is
        // not in the table is not added; insertUser is the path that creates rows.
        return "UPDATE OR REPLACE `tb_user` SET `uid` = ?,`createTime` = ?,`qq` = ?,`weChat` = ?,`birthday` = ?,`bookTypeId` = ?,`corporationId` = ?,`corporationName` = ?,`employeeChineseName` = ?,`employeeEnglishName` = ?,`employeeId` = ?,`tcMemberId` = ?,`mobileLogo` = ?,`positionName` = ?,`productTypeId` = ?,`sex` = ?,`showFinancial` = ?,`ticketUploadSwitch` = ?,`tmcCode` = ?,`tmcId` = ?,`userType` = ?,`usuallyEmail` = ?,`usuallyMobile` = ?,`usuallyTelephone` = ?,`language` = ?,`allBillsArrearsAmount` = ?,`allBillsOverDueDays` = ?,`currentMonthAvailableAmount` = ?,`lastMonthBillsArrearsAmount` = ?,`lastMonthBillsOverDueDays` = ?,`preReceiveAvailableAmount` = ? WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DbUserEntity value) {
        // Indexes 1 to 31 repeat the insertion binding exactly, so any column change must be made
        // in both adapters in the same order.
        stmt.bindLong(1, value.getUid());
        stmt.bindLong(2, value.getCreateTime());
        if (value.getBackQq() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBackQq());
        }
        if (value.getWeChat() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getWeChat());
        }
        if (value.getBirthday() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBirthday());
        }
        stmt.bindLong(6, value.getBookTypeId());
        stmt.bindLong(7, value.getCorporationId());
        if (value.getCorporationName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCorporationName());
        }
        if (value.getEmployeeChineseName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getEmployeeChineseName());
        }
        if (value.getEmployeeEnglishName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getEmployeeEnglishName());
        }
        stmt.bindLong(11, value.getEmployeeId());
        if (value.getTcMemberId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTcMemberId());
        }
        if (value.getMobileLogo() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getMobileLogo());
        }
        if (value.getPositionName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getPositionName());
        }
        if (value.getProductTypeId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getProductTypeId());
        }
        stmt.bindLong(16, value.getSex());
        stmt.bindLong(17, value.getShowFinancial());
        stmt.bindLong(18, value.getTicketUploadSwitch());
        if (value.getTmcCode() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getTmcCode());
        }
        stmt.bindLong(20, value.getTmcId());
        stmt.bindLong(21, value.getUserType());
        if (value.getUsuallyEmail() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getUsuallyEmail());
        }
        if (value.getUsuallyMobile() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getUsuallyMobile());
        }
        if (value.getUsuallyTelephone() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getUsuallyTelephone());
        }
        stmt.bindLong(25, value.getLanguage());
        // Same FinanceDTO handling as on insert. A null DTO here clears all six finance columns of
        // the existing row rather than leaving them as they were.
        final DbUserEntity.FinanceDTO _tmpFinanceDTO = value.getFinanceDTO();
        if (_tmpFinanceDTO != null) {
          if (_tmpFinanceDTO.getAllBillsArrearsAmount() == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindString(26, _tmpFinanceDTO.getAllBillsArrearsAmount());
          }
          stmt.bindLong(27, _tmpFinanceDTO.getAllBillsOverDueDays());
          if (_tmpFinanceDTO.getCurrentMonthAvailableAmount() == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindString(28, _tmpFinanceDTO.getCurrentMonthAvailableAmount());
          }
          if (_tmpFinanceDTO.getLastMonthBillsArrearsAmount() == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindString(29, _tmpFinanceDTO.getLastMonthBillsArrearsAmount());
          }
          stmt.bindLong(30, _tmpFinanceDTO.getLastMonthBillsOverDueDays());
          if (_tmpFinanceDTO.getPreReceiveAvailableAmount() == null) {
            stmt.bindNull(31);
          } else {
            stmt.bindString(31, _tmpFinanceDTO.getPreReceiveAvailableAmount());
          }
        } else {
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
          stmt.bindNull(30);
          stmt.bindNull(31);
        }
        // The WHERE placeholder takes uid again from the same getter as index 1. This path
        // therefore always targets the row with the entity's own uid and leaves that uid
        // unchanged; updateUserData cannot move a row to a new uid.
        stmt.bindLong(32, value.getUid());
      }
    };
  }

  /**
   * Inserts all given entities in one transaction, so either all of them are written or, if one
   * throws, none are. Called with no arguments, it opens and commits a transaction without writing
   * a row.
   */
  @Override
  public void insertUser(final DbUserEntity... dbUserEntity) {
    // Library check done before the transaction opens. It throws if a suspending transaction is
    // already in progress, so this blocking call is never mixed into one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the INSERT OR REPLACE once per array element, in order. If two elements conflict on a
      // primary-key or unique column, only the later one is left in the table.
      __insertionAdapterOfDbUserEntity.insert(dbUserEntity);
      // Reached only if every insert returned normally. endTransaction in the finally block then
      // commits. On an exception, it instead rolls back the rows this call already inserted, and
      // the exception propagates to the caller.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the row whose uid equals the entity's uid, in its own transaction. The row count that
   * the adapter returns is discarded, so the caller cannot tell whether anything was removed.
   */
  @Override
  public void deleteUser(final DbUserEntity dbUserEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDbUserEntity.handle(dbUserEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overwrites the stored row with the matching uid using all of the entity's fields, and clears
   * the finance columns when its FinanceDTO is null. Does nothing if no row has that uid, and
   * reports no count either way.
   */
  @Override
  public void updateUserData(final DbUserEntity dbUserEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDbUserEntity.handle(dbUserEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns LiveData over every row of tb_user. The query does not run here; it runs on Room's
   * background executor once the LiveData is observed, and again each time the invalidation
   * tracker records a write to tb_user.
   */
  @Override
  public LiveData<List<DbUserEntity>> queryAllUsers() {
    final String _sql = "select * from tb_user";
    // The pooled query object, which has no bind arguments, is acquired once and kept by the
    // callable below. The same SQL runs again on every refresh, and the object goes back to the
    // pool only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observes only tb_user. The false argument means the callable is not wrapped in a
    // transaction, so each refresh is a single SELECT outside any transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"tb_user"}, false, new Callable<List<DbUserEntity>>() {
      @Override
      public List<DbUserEntity> call() throws Exception {
        // Opens the cursor without copying it and with no cancellation signal. The cursor is
        // closed in the finally block on every run, while _statement stays open for later runs.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on each run, so the mapping does not depend on
          // the column order of SELECT *. getColumnIndexOrThrow throws if any of these names is
          // missing, so a renamed column makes the whole refresh fail instead of leaving fields
          // empty.
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          // The table column is named qq while the entity property is BackQq. Renaming either side
          // means updating this lookup and the insert and update SQL together.
          final int _cursorIndexOfBackQq = CursorUtil.getColumnIndexOrThrow(_cursor, "qq");
          final int _cursorIndexOfWeChat = CursorUtil.getColumnIndexOrThrow(_cursor, "weChat");
          final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
          final int _cursorIndexOfBookTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookTypeId");
          final int _cursorIndexOfCorporationId = CursorUtil.getColumnIndexOrThrow(_cursor, "corporationId");
          final int _cursorIndexOfCorporationName = CursorUtil.getColumnIndexOrThrow(_cursor, "corporationName");
          final int _cursorIndexOfEmployeeChineseName = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeChineseName");
          final int _cursorIndexOfEmployeeEnglishName = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeEnglishName");
          final int _cursorIndexOfEmployeeId = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeId");
          final int _cursorIndexOfTcMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "tcMemberId");
          final int _cursorIndexOfMobileLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileLogo");
          final int _cursorIndexOfPositionName = CursorUtil.getColumnIndexOrThrow(_cursor, "positionName");
          final int _cursorIndexOfProductTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "productTypeId");
          final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
          final int _cursorIndexOfShowFinancial = CursorUtil.getColumnIndexOrThrow(_cursor, "showFinancial");
          final int _cursorIndexOfTicketUploadSwitch = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketUploadSwitch");
          final int _cursorIndexOfTmcCode = CursorUtil.getColumnIndexOrThrow(_cursor, "tmcCode");
          final int _cursorIndexOfTmcId = CursorUtil.getColumnIndexOrThrow(_cursor, "tmcId");
          final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "userType");
          final int _cursorIndexOfUsuallyEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "usuallyEmail");
          final int _cursorIndexOfUsuallyMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "usuallyMobile");
          final int _cursorIndexOfUsuallyTelephone = CursorUtil.getColumnIndexOrThrow(_cursor, "usuallyTelephone");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final int _cursorIndexOfAllBillsArrearsAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "allBillsArrearsAmount");
          final int _cursorIndexOfAllBillsOverDueDays = CursorUtil.getColumnIndexOrThrow(_cursor, "allBillsOverDueDays");
          final int _cursorIndexOfCurrentMonthAvailableAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "currentMonthAvailableAmount");
          final int _cursorIndexOfLastMonthBillsArrearsAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMonthBillsArrearsAmount");
          final int _cursorIndexOfLastMonthBillsOverDueDays = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMonthBillsOverDueDays");
          final int _cursorIndexOfPreReceiveAvailableAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "preReceiveAvailableAmount");
          // Presized from the row count. An empty table gives an empty list, never null.
          final List<DbUserEntity> _result = new ArrayList<DbUserEntity>(_cursor.getCount());
          // Each row gets a new DbUserEntity, built with the no-argument constructor and filled
          // through setters. The list therefore holds independent objects, and changing them does
          // not touch the database until they are passed back to a write method.
          while(_cursor.moveToNext()) {
            final DbUserEntity _item;
            _item = new DbUserEntity();
            final int _tmpUid;
            // Each number column is read with the getter that matches its setter: createTime and
            // corporationId use getLong, and the other numeric columns use getInt.
            _tmpUid = _cursor.getInt(_cursorIndexOfUid);
            _item.setUid(_tmpUid);
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            _item.setCreateTime(_tmpCreateTime);
            final String _tmpBackQq;
            _tmpBackQq = _cursor.getString(_cursorIndexOfBackQq);
            _item.setBackQq(_tmpBackQq);
            final String _tmpWeChat;
            _tmpWeChat = _cursor.getString(_cursorIndexOfWeChat);
            _item.setWeChat(_tmpWeChat);
            final String _tmpBirthday;
            _tmpBirthday = _cursor.getString(_cursorIndexOfBirthday);
            _item.setBirthday(_tmpBirthday);
            final int _tmpBookTypeId;
            _tmpBookTypeId = _cursor.getInt(_cursorIndexOfBookTypeId);
            _item.setBookTypeId(_tmpBookTypeId);
            final long _tmpCorporationId;
            _tmpCorporationId = _cursor.getLong(_cursorIndexOfCorporationId);
            _item.setCorporationId(_tmpCorporationId);
            final String _tmpCorporationName;
            _tmpCorporationName = _cursor.getString(_cursorIndexOfCorporationName);
            _item.setCorporationName(_tmpCorporationName);
            final String _tmpEmployeeChineseName;
            _tmpEmployeeChineseName = _cursor.getString(_cursorIndexOfEmployeeChineseName);
            _item.setEmployeeChineseName(_tmpEmployeeChineseName);
            final String _tmpEmployeeEnglishName;
            _tmpEmployeeEnglishName = _cursor.getString(_cursorIndexOfEmployeeEnglishName);
            _item.setEmployeeEnglishName(_tmpEmployeeEnglishName);
            final int _tmpEmployeeId;
            _tmpEmployeeId = _cursor.getInt(_cursorIndexOfEmployeeId);
            _item.setEmployeeId(_tmpEmployeeId);
            final String _tmpTcMemberId;
            _tmpTcMemberId = _cursor.getString(_cursorIndexOfTcMemberId);
            _item.setTcMemberId(_tmpTcMemberId);
            final String _tmpMobileLogo;
            _tmpMobileLogo = _cursor.getString(_cursorIndexOfMobileLogo);
            _item.setMobileLogo(_tmpMobileLogo);
            final String _tmpPositionName;
            _tmpPositionName = _cursor.getString(_cursorIndexOfPositionName);
            _item.setPositionName(_tmpPositionName);
            final String _tmpProductTypeId;
            _tmpProductTypeId = _cursor.getString(_cursorIndexOfProductTypeId);
            _item.setProductTypeId(_tmpProductTypeId);
            final int _tmpSex;
            _tmpSex = _cursor.getInt(_cursorIndexOfSex);
            _item.setSex(_tmpSex);
            final int _tmpShowFinancial;
            _tmpShowFinancial = _cursor.getInt(_cursorIndexOfShowFinancial);
            _item.setShowFinancial(_tmpShowFinancial);
            final int _tmpTicketUploadSwitch;
            _tmpTicketUploadSwitch = _cursor.getInt(_cursorIndexOfTicketUploadSwitch);
            _item.setTicketUploadSwitch(_tmpTicketUploadSwitch);
            final String _tmpTmcCode;
            _tmpTmcCode = _cursor.getString(_cursorIndexOfTmcCode);
            _item.setTmcCode(_tmpTmcCode);
            final int _tmpTmcId;
            _tmpTmcId = _cursor.getInt(_cursorIndexOfTmcId);
            _item.setTmcId(_tmpTmcId);
            final int _tmpUserType;
            _tmpUserType = _cursor.getInt(_cursorIndexOfUserType);
            _item.setUserType(_tmpUserType);
            final String _tmpUsuallyEmail;
            _tmpUsuallyEmail = _cursor.getString(_cursorIndexOfUsuallyEmail);
            _item.setUsuallyEmail(_tmpUsuallyEmail);
            final String _tmpUsuallyMobile;
            _tmpUsuallyMobile = _cursor.getString(_cursorIndexOfUsuallyMobile);
            _item.setUsuallyMobile(_tmpUsuallyMobile);
            final String _tmpUsuallyTelephone;
            _tmpUsuallyTelephone = _cursor.getString(_cursorIndexOfUsuallyTelephone);
            _item.setUsuallyTelephone(_tmpUsuallyTelephone);
            final int _tmpLanguage;
            _tmpLanguage = _cursor.getInt(_cursorIndexOfLanguage);
            _item.setLanguage(_tmpLanguage);
            final DbUserEntity.FinanceDTO _tmpFinanceDTO;
            // A FinanceDTO is built unless all six finance columns are NULL, which mirrors the
            // bind code that writes six NULLs for a missing DTO. Example: a row with only
            // currentMonthAvailableAmount set still yields a FinanceDTO holding that text, and its
            // other fields are read from their columns as they stand.
            if (!(_cursor.isNull(_cursorIndexOfAllBillsArrearsAmount) && _cursor.isNull(_cursorIndexOfAllBillsOverDueDays) && _cursor.isNull(_cursorIndexOfCurrentMonthAvailableAmount) && _cursor.isNull(_cursorIndexOfLastMonthBillsArrearsAmount) && _cursor.isNull(_cursorIndexOfLastMonthBillsOverDueDays) && _cursor.isNull(_cursorIndexOfPreReceiveAvailableAmount))) {
              final String _tmpAllBillsArrearsAmount;
              _tmpAllBillsArrearsAmount = _cursor.getString(_cursorIndexOfAllBillsArrearsAmount);
              final int _tmpAllBillsOverDueDays;
              _tmpAllBillsOverDueDays = _cursor.getInt(_cursorIndexOfAllBillsOverDueDays);
              final String _tmpCurrentMonthAvailableAmount;
              _tmpCurrentMonthAvailableAmount = _cursor.getString(_cursorIndexOfCurrentMonthAvailableAmount);
              final String _tmpLastMonthBillsArrearsAmount;
              _tmpLastMonthBillsArrearsAmount = _cursor.getString(_cursorIndexOfLastMonthBillsArrearsAmount);
              final int _tmpLastMonthBillsOverDueDays;
              _tmpLastMonthBillsOverDueDays = _cursor.getInt(_cursorIndexOfLastMonthBillsOverDueDays);
              final String _tmpPreReceiveAvailableAmount;
              _tmpPreReceiveAvailableAmount = _cursor.getString(_cursorIndexOfPreReceiveAvailableAmount);
              // The argument order must match the FinanceDTO constructor: the two arrears,
              // available and day-count values follow the same order as bind indexes 26 to 31.
              _tmpFinanceDTO = new DbUserEntity.FinanceDTO(_tmpAllBillsArrearsAmount,_tmpAllBillsOverDueDays,_tmpCurrentMonthAvailableAmount,_tmpLastMonthBillsArrearsAmount,_tmpLastMonthBillsOverDueDays,_tmpPreReceiveAvailableAmount);
            }  else  {
              _tmpFinanceDTO = null;
            }
            // When the finance columns are all NULL, setFinanceDTO receives null, so callers must
            // null-check getFinanceDTO on any entity read from the table.
            _item.setFinanceDTO(_tmpFinanceDTO);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The statement has to outlive this run because the same
          // callable executes again on the next invalidation.
          _cursor.close();
        }
      }

      // Returns the pooled statement when the garbage collector finalizes this callable. That can
      // only happen after the LiveData holding it is unreachable, and the exact timing is up to
      // the collector.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Deletes each listed entity by uid in one transaction, so a failure partway through rolls back
   * the earlier deletes of this call. Only rows whose uid appears in the list are removed; other
   * rows stay, and an empty list commits with nothing removed.
   */
  @Override
  public void cleanUserTable(final List<DbUserEntity> dbUserEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple binds and runs the delete statement once per element, in list order.
      // Elements whose uid has no row are passed over without error.
      __deletionAdapterOfDbUserEntity.handleMultiple(dbUserEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Blocking read, on the caller's thread, of the row with uid 0, returned as a full DbUserEntity
   * or null when no such row exists. Unlike queryFirstUser, the result is a one-time snapshot that
   * does not update.
   */
  @Override
  public DbUserEntity queryMemberId() {
    // uid 0 is written into the SQL text, so the query takes no arguments and acquire is called
    // with 0.
    final String _sql = "select * from tb_user where uid = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs immediately and synchronously. Nothing reuses this statement afterwards, unlike in the
    // LiveData queries, so both the cursor and the statement are released in the finally block
    // below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfBackQq = CursorUtil.getColumnIndexOrThrow(_cursor, "qq");
      final int _cursorIndexOfWeChat = CursorUtil.getColumnIndexOrThrow(_cursor, "weChat");
      final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
      final int _cursorIndexOfBookTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookTypeId");
      final int _cursorIndexOfCorporationId = CursorUtil.getColumnIndexOrThrow(_cursor, "corporationId");
      final int _cursorIndexOfCorporationName = CursorUtil.getColumnIndexOrThrow(_cursor, "corporationName");
      final int _cursorIndexOfEmployeeChineseName = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeChineseName");
      final int _cursorIndexOfEmployeeEnglishName = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeEnglishName");
      final int _cursorIndexOfEmployeeId = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeId");
      final int _cursorIndexOfTcMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "tcMemberId");
      final int _cursorIndexOfMobileLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileLogo");
      final int _cursorIndexOfPositionName = CursorUtil.getColumnIndexOrThrow(_cursor, "positionName");
      final int _cursorIndexOfProductTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "productTypeId");
      final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
      final int _cursorIndexOfShowFinancial = CursorUtil.getColumnIndexOrThrow(_cursor, "showFinancial");
      final int _cursorIndexOfTicketUploadSwitch = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketUploadSwitch");
      final int _cursorIndexOfTmcCode = CursorUtil.getColumnIndexOrThrow(_cursor, "tmcCode");
      final int _cursorIndexOfTmcId = CursorUtil.getColumnIndexOrThrow(_cursor, "tmcId");
      final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "userType");
      final int _cursorIndexOfUsuallyEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "usuallyEmail");
      final int _cursorIndexOfUsuallyMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "usuallyMobile");
      final int _cursorIndexOfUsuallyTelephone = CursorUtil.getColumnIndexOrThrow(_cursor, "usuallyTelephone");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfAllBillsArrearsAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "allBillsArrearsAmount");
      final int _cursorIndexOfAllBillsOverDueDays = CursorUtil.getColumnIndexOrThrow(_cursor, "allBillsOverDueDays");
      final int _cursorIndexOfCurrentMonthAvailableAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "currentMonthAvailableAmount");
      final int _cursorIndexOfLastMonthBillsArrearsAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMonthBillsArrearsAmount");
      final int _cursorIndexOfLastMonthBillsOverDueDays = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMonthBillsOverDueDays");
      final int _cursorIndexOfPreReceiveAvailableAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "preReceiveAvailableAmount");
      final DbUserEntity _result;
      // Only the first row is read. moveToFirst returns false on an empty result, which makes the
      // method return null instead of throwing.
      if(_cursor.moveToFirst()) {
        _result = new DbUserEntity();
        final int _tmpUid;
        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
        _result.setUid(_tmpUid);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _result.setCreateTime(_tmpCreateTime);
        final String _tmpBackQq;
        _tmpBackQq = _cursor.getString(_cursorIndexOfBackQq);
        _result.setBackQq(_tmpBackQq);
        final String _tmpWeChat;
        _tmpWeChat = _cursor.getString(_cursorIndexOfWeChat);
        _result.setWeChat(_tmpWeChat);
        final String _tmpBirthday;
        _tmpBirthday = _cursor.getString(_cursorIndexOfBirthday);
        _result.setBirthday(_tmpBirthday);
        final int _tmpBookTypeId;
        _tmpBookTypeId = _cursor.getInt(_cursorIndexOfBookTypeId);
        _result.setBookTypeId(_tmpBookTypeId);
        final long _tmpCorporationId;
        _tmpCorporationId = _cursor.getLong(_cursorIndexOfCorporationId);
        _result.setCorporationId(_tmpCorporationId);
        final String _tmpCorporationName;
        _tmpCorporationName = _cursor.getString(_cursorIndexOfCorporationName);
        _result.setCorporationName(_tmpCorporationName);
        final String _tmpEmployeeChineseName;
        _tmpEmployeeChineseName = _cursor.getString(_cursorIndexOfEmployeeChineseName);
        _result.setEmployeeChineseName(_tmpEmployeeChineseName);
        final String _tmpEmployeeEnglishName;
        _tmpEmployeeEnglishName = _cursor.getString(_cursorIndexOfEmployeeEnglishName);
        _result.setEmployeeEnglishName(_tmpEmployeeEnglishName);
        final int _tmpEmployeeId;
        _tmpEmployeeId = _cursor.getInt(_cursorIndexOfEmployeeId);
        _result.setEmployeeId(_tmpEmployeeId);
        final String _tmpTcMemberId;
        _tmpTcMemberId = _cursor.getString(_cursorIndexOfTcMemberId);
        _result.setTcMemberId(_tmpTcMemberId);
        final String _tmpMobileLogo;
        _tmpMobileLogo = _cursor.getString(_cursorIndexOfMobileLogo);
        _result.setMobileLogo(_tmpMobileLogo);
        final String _tmpPositionName;
        _tmpPositionName = _cursor.getString(_cursorIndexOfPositionName);
        _result.setPositionName(_tmpPositionName);
        final String _tmpProductTypeId;
        _tmpProductTypeId = _cursor.getString(_cursorIndexOfProductTypeId);
        _result.setProductTypeId(_tmpProductTypeId);
        final int _tmpSex;
        _tmpSex = _cursor.getInt(_cursorIndexOfSex);
        _result.setSex(_tmpSex);
        final int _tmpShowFinancial;
        _tmpShowFinancial = _cursor.getInt(_cursorIndexOfShowFinancial);
        _result.setShowFinancial(_tmpShowFinancial);
        final int _tmpTicketUploadSwitch;
        _tmpTicketUploadSwitch = _cursor.getInt(_cursorIndexOfTicketUploadSwitch);
        _result.setTicketUploadSwitch(_tmpTicketUploadSwitch);
        final String _tmpTmcCode;
        _tmpTmcCode = _cursor.getString(_cursorIndexOfTmcCode);
        _result.setTmcCode(_tmpTmcCode);
        final int _tmpTmcId;
        _tmpTmcId = _cursor.getInt(_cursorIndexOfTmcId);
        _result.setTmcId(_tmpTmcId);
        final int _tmpUserType;
        _tmpUserType = _cursor.getInt(_cursorIndexOfUserType);
        _result.setUserType(_tmpUserType);
        final String _tmpUsuallyEmail;
        _tmpUsuallyEmail = _cursor.getString(_cursorIndexOfUsuallyEmail);
        _result.setUsuallyEmail(_tmpUsuallyEmail);
        final String _tmpUsuallyMobile;
        _tmpUsuallyMobile = _cursor.getString(_cursorIndexOfUsuallyMobile);
        _result.setUsuallyMobile(_tmpUsuallyMobile);
        final String _tmpUsuallyTelephone;
        _tmpUsuallyTelephone = _cursor.getString(_cursorIndexOfUsuallyTelephone);
        _result.setUsuallyTelephone(_tmpUsuallyTelephone);
        final int _tmpLanguage;
        _tmpLanguage = _cursor.getInt(_cursorIndexOfLanguage);
        _result.setLanguage(_tmpLanguage);
        final DbUserEntity.FinanceDTO _tmpFinanceDTO;
        // The same all-NULL test as in queryAllUsers decides whether the returned entity carries a
        // FinanceDTO.
        if (!(_cursor.isNull(_cursorIndexOfAllBillsArrearsAmount) && _cursor.isNull(_cursorIndexOfAllBillsOverDueDays) && _cursor.isNull(_cursorIndexOfCurrentMonthAvailableAmount) && _cursor.isNull(_cursorIndexOfLastMonthBillsArrearsAmount) && _cursor.isNull(_cursorIndexOfLastMonthBillsOverDueDays) && _cursor.isNull(_cursorIndexOfPreReceiveAvailableAmount))) {
          final String _tmpAllBillsArrearsAmount;
          _tmpAllBillsArrearsAmount = _cursor.getString(_cursorIndexOfAllBillsArrearsAmount);
          final int _tmpAllBillsOverDueDays;
          _tmpAllBillsOverDueDays = _cursor.getInt(_cursorIndexOfAllBillsOverDueDays);
          final String _tmpCurrentMonthAvailableAmount;
          _tmpCurrentMonthAvailableAmount = _cursor.getString(_cursorIndexOfCurrentMonthAvailableAmount);
          final String _tmpLastMonthBillsArrearsAmount;
          _tmpLastMonthBillsArrearsAmount = _cursor.getString(_cursorIndexOfLastMonthBillsArrearsAmount);
          final int _tmpLastMonthBillsOverDueDays;
          _tmpLastMonthBillsOverDueDays = _cursor.getInt(_cursorIndexOfLastMonthBillsOverDueDays);
          final String _tmpPreReceiveAvailableAmount;
          _tmpPreReceiveAvailableAmount = _cursor.getString(_cursorIndexOfPreReceiveAvailableAmount);
          _tmpFinanceDTO = new DbUserEntity.FinanceDTO(_tmpAllBillsArrearsAmount,_tmpAllBillsOverDueDays,_tmpCurrentMonthAvailableAmount,_tmpLastMonthBillsArrearsAmount,_tmpLastMonthBillsOverDueDays,_tmpPreReceiveAvailableAmount);
        }  else  {
          _tmpFinanceDTO = null;
        }
        _result.setFinanceDTO(_tmpFinanceDTO);
      } else {
        // The no-row case; callers must handle null before reading any field.
        _result = null;
      }
      return _result;
    } finally {
      // Runs on both the success path and the exception path, so an error thrown by
      // getColumnIndexOrThrow still closes the cursor and returns the statement to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Selects the same uid 0 row as queryMemberId, with the same mapping and a null result when the
   * row is absent. The extra spaces in the SQL do not change the query. The whole entity is
   * returned, and the caller reads whichever field it needs.
   */
  @Override
  public DbUserEntity queryEmployeeId() {
    final String _sql = "select * from  tb_user where uid=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfBackQq = CursorUtil.getColumnIndexOrThrow(_cursor, "qq");
      final int _cursorIndexOfWeChat = CursorUtil.getColumnIndexOrThrow(_cursor, "weChat");
      final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
      final int _cursorIndexOfBookTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookTypeId");
      final int _cursorIndexOfCorporationId = CursorUtil.getColumnIndexOrThrow(_cursor, "corporationId");
      final int _cursorIndexOfCorporationName = CursorUtil.getColumnIndexOrThrow(_cursor, "corporationName");
      final int _cursorIndexOfEmployeeChineseName = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeChineseName");
      final int _cursorIndexOfEmployeeEnglishName = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeEnglishName");
      final int _cursorIndexOfEmployeeId = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeId");
      final int _cursorIndexOfTcMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "tcMemberId");
      final int _cursorIndexOfMobileLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileLogo");
      final int _cursorIndexOfPositionName = CursorUtil.getColumnIndexOrThrow(_cursor, "positionName");
      final int _cursorIndexOfProductTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "productTypeId");
      final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
      final int _cursorIndexOfShowFinancial = CursorUtil.getColumnIndexOrThrow(_cursor, "showFinancial");
      final int _cursorIndexOfTicketUploadSwitch = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketUploadSwitch");
      final int _cursorIndexOfTmcCode = CursorUtil.getColumnIndexOrThrow(_cursor, "tmcCode");
      final int _cursorIndexOfTmcId = CursorUtil.getColumnIndexOrThrow(_cursor, "tmcId");
      final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "userType");
      final int _cursorIndexOfUsuallyEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "usuallyEmail");
      final int _cursorIndexOfUsuallyMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "usuallyMobile");
      final int _cursorIndexOfUsuallyTelephone = CursorUtil.getColumnIndexOrThrow(_cursor, "usuallyTelephone");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfAllBillsArrearsAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "allBillsArrearsAmount");
      final int _cursorIndexOfAllBillsOverDueDays = CursorUtil.getColumnIndexOrThrow(_cursor, "allBillsOverDueDays");
      final int _cursorIndexOfCurrentMonthAvailableAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "currentMonthAvailableAmount");
      final int _cursorIndexOfLastMonthBillsArrearsAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMonthBillsArrearsAmount");
      final int _cursorIndexOfLastMonthBillsOverDueDays = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMonthBillsOverDueDays");
      final int _cursorIndexOfPreReceiveAvailableAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "preReceiveAvailableAmount");
      final DbUserEntity _result;
      // At most one row is mapped; any later rows the SELECT might return are ignored.
      if(_cursor.moveToFirst()) {
        _result = new DbUserEntity();
        final int _tmpUid;
        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
        _result.setUid(_tmpUid);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _result.setCreateTime(_tmpCreateTime);
        final String _tmpBackQq;
        _tmpBackQq = _cursor.getString(_cursorIndexOfBackQq);
        _result.setBackQq(_tmpBackQq);
        final String _tmpWeChat;
        _tmpWeChat = _cursor.getString(_cursorIndexOfWeChat);
        _result.setWeChat(_tmpWeChat);
        final String _tmpBirthday;
        _tmpBirthday = _cursor.getString(_cursorIndexOfBirthday);
        _result.setBirthday(_tmpBirthday);
        final int _tmpBookTypeId;
        _tmpBookTypeId = _cursor.getInt(_cursorIndexOfBookTypeId);
        _result.setBookTypeId(_tmpBookTypeId);
        final long _tmpCorporationId;
        _tmpCorporationId = _cursor.getLong(_cursorIndexOfCorporationId);
        _result.setCorporationId(_tmpCorporationId);
        final String _tmpCorporationName;
        _tmpCorporationName = _cursor.getString(_cursorIndexOfCorporationName);
        _result.setCorporationName(_tmpCorporationName);
        final String _tmpEmployeeChineseName;
        _tmpEmployeeChineseName = _cursor.getString(_cursorIndexOfEmployeeChineseName);
        _result.setEmployeeChineseName(_tmpEmployeeChineseName);
        final String _tmpEmployeeEnglishName;
        _tmpEmployeeEnglishName = _cursor.getString(_cursorIndexOfEmployeeEnglishName);
        _result.setEmployeeEnglishName(_tmpEmployeeEnglishName);
        final int _tmpEmployeeId;
        _tmpEmployeeId = _cursor.getInt(_cursorIndexOfEmployeeId);
        _result.setEmployeeId(_tmpEmployeeId);
        final String _tmpTcMemberId;
        _tmpTcMemberId = _cursor.getString(_cursorIndexOfTcMemberId);
        _result.setTcMemberId(_tmpTcMemberId);
        final String _tmpMobileLogo;
        _tmpMobileLogo = _cursor.getString(_cursorIndexOfMobileLogo);
        _result.setMobileLogo(_tmpMobileLogo);
        final String _tmpPositionName;
        _tmpPositionName = _cursor.getString(_cursorIndexOfPositionName);
        _result.setPositionName(_tmpPositionName);
        final String _tmpProductTypeId;
        _tmpProductTypeId = _cursor.getString(_cursorIndexOfProductTypeId);
        _result.setProductTypeId(_tmpProductTypeId);
        final int _tmpSex;
        _tmpSex = _cursor.getInt(_cursorIndexOfSex);
        _result.setSex(_tmpSex);
        final int _tmpShowFinancial;
        _tmpShowFinancial = _cursor.getInt(_cursorIndexOfShowFinancial);
        _result.setShowFinancial(_tmpShowFinancial);
        final int _tmpTicketUploadSwitch;
        _tmpTicketUploadSwitch = _cursor.getInt(_cursorIndexOfTicketUploadSwitch);
        _result.setTicketUploadSwitch(_tmpTicketUploadSwitch);
        final String _tmpTmcCode;
        _tmpTmcCode = _cursor.getString(_cursorIndexOfTmcCode);
        _result.setTmcCode(_tmpTmcCode);
        final int _tmpTmcId;
        _tmpTmcId = _cursor.getInt(_cursorIndexOfTmcId);
        _result.setTmcId(_tmpTmcId);
        final int _tmpUserType;
        _tmpUserType = _cursor.getInt(_cursorIndexOfUserType);
        _result.setUserType(_tmpUserType);
        final String _tmpUsuallyEmail;
        _tmpUsuallyEmail = _cursor.getString(_cursorIndexOfUsuallyEmail);
        _result.setUsuallyEmail(_tmpUsuallyEmail);
        final String _tmpUsuallyMobile;
        _tmpUsuallyMobile = _cursor.getString(_cursorIndexOfUsuallyMobile);
        _result.setUsuallyMobile(_tmpUsuallyMobile);
        final String _tmpUsuallyTelephone;
        _tmpUsuallyTelephone = _cursor.getString(_cursorIndexOfUsuallyTelephone);
        _result.setUsuallyTelephone(_tmpUsuallyTelephone);
        final int _tmpLanguage;
        _tmpLanguage = _cursor.getInt(_cursorIndexOfLanguage);
        _result.setLanguage(_tmpLanguage);
        final DbUserEntity.FinanceDTO _tmpFinanceDTO;
        // A null FinanceDTO here means all six finance columns of the row are NULL, not that the
        // lookup failed.
        if (!(_cursor.isNull(_cursorIndexOfAllBillsArrearsAmount) && _cursor.isNull(_cursorIndexOfAllBillsOverDueDays) && _cursor.isNull(_cursorIndexOfCurrentMonthAvailableAmount) && _cursor.isNull(_cursorIndexOfLastMonthBillsArrearsAmount) && _cursor.isNull(_cursorIndexOfLastMonthBillsOverDueDays) && _cursor.isNull(_cursorIndexOfPreReceiveAvailableAmount))) {
          final String _tmpAllBillsArrearsAmount;
          _tmpAllBillsArrearsAmount = _cursor.getString(_cursorIndexOfAllBillsArrearsAmount);
          final int _tmpAllBillsOverDueDays;
          _tmpAllBillsOverDueDays = _cursor.getInt(_cursorIndexOfAllBillsOverDueDays);
          final String _tmpCurrentMonthAvailableAmount;
          _tmpCurrentMonthAvailableAmount = _cursor.getString(_cursorIndexOfCurrentMonthAvailableAmount);
          final String _tmpLastMonthBillsArrearsAmount;
          _tmpLastMonthBillsArrearsAmount = _cursor.getString(_cursorIndexOfLastMonthBillsArrearsAmount);
          final int _tmpLastMonthBillsOverDueDays;
          _tmpLastMonthBillsOverDueDays = _cursor.getInt(_cursorIndexOfLastMonthBillsOverDueDays);
          final String _tmpPreReceiveAvailableAmount;
          _tmpPreReceiveAvailableAmount = _cursor.getString(_cursorIndexOfPreReceiveAvailableAmount);
          _tmpFinanceDTO = new DbUserEntity.FinanceDTO(_tmpAllBillsArrearsAmount,_tmpAllBillsOverDueDays,_tmpCurrentMonthAvailableAmount,_tmpLastMonthBillsArrearsAmount,_tmpLastMonthBillsOverDueDays,_tmpPreReceiveAvailableAmount);
        }  else  {
          _tmpFinanceDTO = null;
        }
        _result.setFinanceDTO(_tmpFinanceDTO);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closes the cursor and frees the statement whether the mapping succeeded or threw.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * LiveData version of the uid 0 lookup. It first queries when observed and again after writes to
   * tb_user, delivering null while no row has uid 0 and the mapped entity once one exists.
   */
  @Override
  public LiveData<DbUserEntity> queryFirstUser() {
    final String _sql = "select * from tb_user where uid=0";
    // Acquired once and reused across refreshes, like the statement in queryAllUsers, and released
    // only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Any change to tb_user re-runs the callable, including writes to rows other than uid 0, so
    // observers may receive an entity with the same content more than once.
    return __db.getInvalidationTracker().createLiveData(new String[]{"tb_user"}, false, new Callable<DbUserEntity>() {
      @Override
      public DbUserEntity call() throws Exception {
        // Each refresh opens a fresh cursor and builds a new entity object, so an emitted value is
        // never the same instance as an earlier one.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfBackQq = CursorUtil.getColumnIndexOrThrow(_cursor, "qq");
          final int _cursorIndexOfWeChat = CursorUtil.getColumnIndexOrThrow(_cursor, "weChat");
          final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
          final int _cursorIndexOfBookTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookTypeId");
          final int _cursorIndexOfCorporationId = CursorUtil.getColumnIndexOrThrow(_cursor, "corporationId");
          final int _cursorIndexOfCorporationName = CursorUtil.getColumnIndexOrThrow(_cursor, "corporationName");
          final int _cursorIndexOfEmployeeChineseName = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeChineseName");
          final int _cursorIndexOfEmployeeEnglishName = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeEnglishName");
          final int _cursorIndexOfEmployeeId = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeId");
          final int _cursorIndexOfTcMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "tcMemberId");
          final int _cursorIndexOfMobileLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileLogo");
          final int _cursorIndexOfPositionName = CursorUtil.getColumnIndexOrThrow(_cursor, "positionName");
          final int _cursorIndexOfProductTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "productTypeId");
          final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
          final int _cursorIndexOfShowFinancial = CursorUtil.getColumnIndexOrThrow(_cursor, "showFinancial");
          final int _cursorIndexOfTicketUploadSwitch = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketUploadSwitch");
          final int _cursorIndexOfTmcCode = CursorUtil.getColumnIndexOrThrow(_cursor, "tmcCode");
          final int _cursorIndexOfTmcId = CursorUtil.getColumnIndexOrThrow(_cursor, "tmcId");
          final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "userType");
          final int _cursorIndexOfUsuallyEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "usuallyEmail");
          final int _cursorIndexOfUsuallyMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "usuallyMobile");
          final int _cursorIndexOfUsuallyTelephone = CursorUtil.getColumnIndexOrThrow(_cursor, "usuallyTelephone");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final int _cursorIndexOfAllBillsArrearsAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "allBillsArrearsAmount");
          final int _cursorIndexOfAllBillsOverDueDays = CursorUtil.getColumnIndexOrThrow(_cursor, "allBillsOverDueDays");
          final int _cursorIndexOfCurrentMonthAvailableAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "currentMonthAvailableAmount");
          final int _cursorIndexOfLastMonthBillsArrearsAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMonthBillsArrearsAmount");
          final int _cursorIndexOfLastMonthBillsOverDueDays = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMonthBillsOverDueDays");
          final int _cursorIndexOfPreReceiveAvailableAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "preReceiveAvailableAmount");
          final DbUserEntity _result;
          // An empty result produces null, and the LiveData passes that null to observers as a
          // value.
          if(_cursor.moveToFirst()) {
            _result = new DbUserEntity();
            final int _tmpUid;
            _tmpUid = _cursor.getInt(_cursorIndexOfUid);
            _result.setUid(_tmpUid);
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            _result.setCreateTime(_tmpCreateTime);
            final String _tmpBackQq;
            _tmpBackQq = _cursor.getString(_cursorIndexOfBackQq);
            _result.setBackQq(_tmpBackQq);
            final String _tmpWeChat;
            _tmpWeChat = _cursor.getString(_cursorIndexOfWeChat);
            _result.setWeChat(_tmpWeChat);
            final String _tmpBirthday;
            _tmpBirthday = _cursor.getString(_cursorIndexOfBirthday);
            _result.setBirthday(_tmpBirthday);
            final int _tmpBookTypeId;
            _tmpBookTypeId = _cursor.getInt(_cursorIndexOfBookTypeId);
            _result.setBookTypeId(_tmpBookTypeId);
            final long _tmpCorporationId;
            _tmpCorporationId = _cursor.getLong(_cursorIndexOfCorporationId);
            _result.setCorporationId(_tmpCorporationId);
            final String _tmpCorporationName;
            _tmpCorporationName = _cursor.getString(_cursorIndexOfCorporationName);
            _result.setCorporationName(_tmpCorporationName);
            final String _tmpEmployeeChineseName;
            _tmpEmployeeChineseName = _cursor.getString(_cursorIndexOfEmployeeChineseName);
            _result.setEmployeeChineseName(_tmpEmployeeChineseName);
            final String _tmpEmployeeEnglishName;
            _tmpEmployeeEnglishName = _cursor.getString(_cursorIndexOfEmployeeEnglishName);
            _result.setEmployeeEnglishName(_tmpEmployeeEnglishName);
            final int _tmpEmployeeId;
            _tmpEmployeeId = _cursor.getInt(_cursorIndexOfEmployeeId);
            _result.setEmployeeId(_tmpEmployeeId);
            final String _tmpTcMemberId;
            _tmpTcMemberId = _cursor.getString(_cursorIndexOfTcMemberId);
            _result.setTcMemberId(_tmpTcMemberId);
            final String _tmpMobileLogo;
            _tmpMobileLogo = _cursor.getString(_cursorIndexOfMobileLogo);
            _result.setMobileLogo(_tmpMobileLogo);
            final String _tmpPositionName;
            _tmpPositionName = _cursor.getString(_cursorIndexOfPositionName);
            _result.setPositionName(_tmpPositionName);
            final String _tmpProductTypeId;
            _tmpProductTypeId = _cursor.getString(_cursorIndexOfProductTypeId);
            _result.setProductTypeId(_tmpProductTypeId);
            final int _tmpSex;
            _tmpSex = _cursor.getInt(_cursorIndexOfSex);
            _result.setSex(_tmpSex);
            final int _tmpShowFinancial;
            _tmpShowFinancial = _cursor.getInt(_cursorIndexOfShowFinancial);
            _result.setShowFinancial(_tmpShowFinancial);
            final int _tmpTicketUploadSwitch;
            _tmpTicketUploadSwitch = _cursor.getInt(_cursorIndexOfTicketUploadSwitch);
            _result.setTicketUploadSwitch(_tmpTicketUploadSwitch);
            final String _tmpTmcCode;
            _tmpTmcCode = _cursor.getString(_cursorIndexOfTmcCode);
            _result.setTmcCode(_tmpTmcCode);
            final int _tmpTmcId;
            _tmpTmcId = _cursor.getInt(_cursorIndexOfTmcId);
            _result.setTmcId(_tmpTmcId);
            final int _tmpUserType;
            _tmpUserType = _cursor.getInt(_cursorIndexOfUserType);
            _result.setUserType(_tmpUserType);
            final String _tmpUsuallyEmail;
            _tmpUsuallyEmail = _cursor.getString(_cursorIndexOfUsuallyEmail);
            _result.setUsuallyEmail(_tmpUsuallyEmail);
            final String _tmpUsuallyMobile;
            _tmpUsuallyMobile = _cursor.getString(_cursorIndexOfUsuallyMobile);
            _result.setUsuallyMobile(_tmpUsuallyMobile);
            final String _tmpUsuallyTelephone;
            _tmpUsuallyTelephone = _cursor.getString(_cursorIndexOfUsuallyTelephone);
            _result.setUsuallyTelephone(_tmpUsuallyTelephone);
            final int _tmpLanguage;
            _tmpLanguage = _cursor.getInt(_cursorIndexOfLanguage);
            _result.setLanguage(_tmpLanguage);
            final DbUserEntity.FinanceDTO _tmpFinanceDTO;
            // Example: a row inserted with a null FinanceDTO holds NULL in all six columns, so
            // this branch yields null. A row inserted with a DTO whose day counts are 0 holds 0 in
            // two of the columns, so it yields a FinanceDTO.
            if (!(_cursor.isNull(_cursorIndexOfAllBillsArrearsAmount) && _cursor.isNull(_cursorIndexOfAllBillsOverDueDays) && _cursor.isNull(_cursorIndexOfCurrentMonthAvailableAmount) && _cursor.isNull(_cursorIndexOfLastMonthBillsArrearsAmount) && _cursor.isNull(_cursorIndexOfLastMonthBillsOverDueDays) && _cursor.isNull(_cursorIndexOfPreReceiveAvailableAmount))) {
              final String _tmpAllBillsArrearsAmount;
              _tmpAllBillsArrearsAmount = _cursor.getString(_cursorIndexOfAllBillsArrearsAmount);
              final int _tmpAllBillsOverDueDays;
              _tmpAllBillsOverDueDays = _cursor.getInt(_cursorIndexOfAllBillsOverDueDays);
              final String _tmpCurrentMonthAvailableAmount;
              _tmpCurrentMonthAvailableAmount = _cursor.getString(_cursorIndexOfCurrentMonthAvailableAmount);
              final String _tmpLastMonthBillsArrearsAmount;
              _tmpLastMonthBillsArrearsAmount = _cursor.getString(_cursorIndexOfLastMonthBillsArrearsAmount);
              final int _tmpLastMonthBillsOverDueDays;
              _tmpLastMonthBillsOverDueDays = _cursor.getInt(_cursorIndexOfLastMonthBillsOverDueDays);
              final String _tmpPreReceiveAvailableAmount;
              _tmpPreReceiveAvailableAmount = _cursor.getString(_cursorIndexOfPreReceiveAvailableAmount);
              _tmpFinanceDTO = new DbUserEntity.FinanceDTO(_tmpAllBillsArrearsAmount,_tmpAllBillsOverDueDays,_tmpCurrentMonthAvailableAmount,_tmpLastMonthBillsArrearsAmount,_tmpLastMonthBillsOverDueDays,_tmpPreReceiveAvailableAmount);
            }  else  {
              _tmpFinanceDTO = null;
            }
            _result.setFinanceDTO(_tmpFinanceDTO);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed after every refresh. The statement stays for the next refresh and
          // is freed in finalize below.
          _cursor.close();
        }
      }

      // As with the queryAllUsers callable, the shared statement is returned to the pool only when
      // this callable is finalized.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }
}
