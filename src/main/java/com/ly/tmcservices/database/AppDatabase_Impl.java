/*
 * Room database class for four tables: tb_user, tb_is_logged, tb_token and tb_product_authority.
 * createOpenHelper wraps a RoomOpenHelper delegate that creates, drops and validates those tables
 * at schema version 2, then passes the configuration to the configured helper factory.
 * createInvalidationTracker and clearAllTables work on the same four table names, so a table added
 * or renamed must change in every one of these places. Each DAO accessor builds its DAO on first
 * use and caches it in a volatile field, using double-checked locking on this instance.
 */
package com.ly.tmcservices.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.ly.tmcservices.database.other.LoginStatusDao;
import com.ly.tmcservices.database.other.LoginStatusDao_Impl;
import com.ly.tmcservices.database.other.TokenDao;
import com.ly.tmcservices.database.other.TokenDao_Impl;
import com.ly.tmcservices.database.user.DbUserDao;
import com.ly.tmcservices.database.user.DbUserDao_Impl;
import com.ly.tmcservices.database.user.ProduceDao;
import com.ly.tmcservices.database.user.ProduceDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO field is volatile so that a DAO assigned under the lock is seen fully constructed by
  // threads that read it on the unlocked fast path.
  public volatile DbUserDao _dbUserDao;

  public volatile LoginStatusDao _loginStatusDao;

  public volatile ProduceDao _produceDao;

  public volatile TokenDao _tokenDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate carries schema version 2. The first string after the delegate is the same value
    // createAllTables writes into room_master_table, and RoomOpenHelper compares the stored value
    // with these strings when the database opens.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every tb_user column is NOT NULL and uid is the sole primary key. These must match the
        // 31 columns in onValidateSchema exactly, or validation fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_user` (`uid` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `qq` TEXT NOT NULL, `weChat` TEXT NOT NULL, `birthday` TEXT NOT NULL, `bookTypeId` INTEGER NOT NULL, `corporationId` INTEGER NOT NULL, `corporationName` TEXT NOT NULL, `employeeChineseName` TEXT NOT NULL, `employeeEnglishName` TEXT NOT NULL, `employeeId` INTEGER NOT NULL, `tcMemberId` TEXT NOT NULL, `mobileLogo` TEXT NOT NULL, `positionName` TEXT NOT NULL, `productTypeId` TEXT NOT NULL, `sex` INTEGER NOT NULL, `showFinancial` INTEGER NOT NULL, `ticketUploadSwitch` INTEGER NOT NULL, `tmcCode` TEXT NOT NULL, `tmcId` INTEGER NOT NULL, `userType` INTEGER NOT NULL, `usuallyEmail` TEXT NOT NULL, `usuallyMobile` TEXT NOT NULL, `usuallyTelephone` TEXT NOT NULL, `language` INTEGER NOT NULL, `allBillsArrearsAmount` TEXT NOT NULL, `allBillsOverDueDays` INTEGER NOT NULL, `currentMonthAvailableAmount` TEXT NOT NULL, `lastMonthBillsArrearsAmount` TEXT NOT NULL, `lastMonthBillsOverDueDays` INTEGER NOT NULL, `preReceiveAvailableAmount` TEXT NOT NULL, PRIMARY KEY(`uid`))");
        // tb_is_logged and tb_token are both keyed by cid, so each cid holds at most one row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_is_logged` (`isLogged` INTEGER NOT NULL, `cid` INTEGER NOT NULL, PRIMARY KEY(`cid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_token` (`token` TEXT NOT NULL, `cid` INTEGER NOT NULL, PRIMARY KEY(`cid`))");
        // The four TEXT columns here are the only nullable columns in the schema, which matches
        // notNull=false for them in onValidateSchema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_product_authority` (`pid` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `carServiceProducts` TEXT, `otherAuthorityDTO` TEXT, `privateBookAuthority` TEXT, `publicBookAuthority` TEXT, PRIMARY KEY(`pid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps room_master_table at a single row even if table creation runs
        // against a file that already holds one.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a94e4694d75698ee816e0dd31e7b53bc')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the four entity tables are dropped, while room_master_table is left in place.
        _db.execSQL("DROP TABLE IF EXISTS `tb_user`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_is_logged`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_token`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_product_authority`");
        // mCallbacks may be null when no callbacks were registered. The indexed loop notifies each
        // one in registration order after all tables are gone.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is assigned and the invalidation tracker is initialised before the callbacks
        // run, so a callback can already query through this database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Any FTS sync triggers are removed before migration steps run.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // For each table in turn, an expected TableInfo is built and compared with TableInfo.read of
      // the live table. The first mismatch returns an invalid result naming the table, its
      // expected layout and the one found, and later tables are not checked. Column arguments are
      // name, SQL type, notNull, primary-key position (1 for the only key column, 0 for other
      // columns) and default value.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The initial capacity of 31 equals the number of columns put below. A new column must
        // appear here and in the CREATE statement, or a freshly created table fails this check.
        final HashMap<String, TableInfo.Column> _columnsTbUser = new HashMap<String, TableInfo.Column>(31);
        _columnsTbUser.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbUser.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbUser.put("qq", new TableInfo.Column("qq", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbUser.put("weChat", new TableInfo.Column("weChat", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbUser.put("birthday", new TableInfo.Column("birthday", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbUser.put("bookTypeId", new TableInfo.Column("bookTypeId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbUser.put("corporationId", new TableInfo.Column("corporationId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbUser.put("corporationName", new TableInfo.Column("corporationName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbUser.put("employeeChineseName", new TableInfo.Column("employeeChineseName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbUser.put("employeeEnglishName", new TableInfo.Column("employeeEnglishName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbUser.put("employeeId", new TableInfo.Column("employeeId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbUser.put("tcMemberId", new TableInfo.Column("tcMemberId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbUser.put("mobileLogo", new TableInfo.Column("mobileLogo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbUser.put("positionName", new TableInfo.Column("positionName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbUser.put("productTypeId", new TableInfo.Column("productTypeId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbUser.put("sex", new TableInfo.Column("sex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbUser.put("showFinancial", new TableInfo.Column("showFinancial", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbUser.put("ticketUploadSwitch", new TableInfo.Column("ticketUploadSwitch", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbUser.put("tmcCode", new TableInfo.Column("tmcCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbUser.put("tmcId", new TableInfo.Column("tmcId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbUser.put("userType", new TableInfo.Column("userType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbUser.put("usuallyEmail", new TableInfo.Column("usuallyEmail", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbUser.put("usuallyMobile", new TableInfo.Column("usuallyMobile", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbUser.put("usuallyTelephone", new TableInfo.Column("usuallyTelephone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbUser.put("language", new TableInfo.Column("language", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbUser.put("allBillsArrearsAmount", new TableInfo.Column("allBillsArrearsAmount", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbUser.put("allBillsOverDueDays", new TableInfo.Column("allBillsOverDueDays", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbUser.put("currentMonthAvailableAmount", new TableInfo.Column("currentMonthAvailableAmount", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbUser.put("lastMonthBillsArrearsAmount", new TableInfo.Column("lastMonthBillsArrearsAmount", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbUser.put("lastMonthBillsOverDueDays", new TableInfo.Column("lastMonthBillsOverDueDays", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbUser.put("preReceiveAvailableAmount", new TableInfo.Column("preReceiveAvailableAmount", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty foreign-key and index sets mean an existing tb_user that has gained an index no
        // longer equals the expected layout.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbUser = new TableInfo("tb_user", _columnsTbUser, _foreignKeysTbUser, _indicesTbUser);
        final TableInfo _existingTbUser = TableInfo.read(_db, "tb_user");
        // For example, if the live tb_user had qq as a nullable TEXT column, its notNull flag
        // would differ and this returns false with both layouts in the message.
        if (! _infoTbUser.equals(_existingTbUser)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_user(com.ly.tmcservices.database.user.DbUserEntity).\n"
                  + " Expected:\n" + _infoTbUser + "\n"
                  + " Found:\n" + _existingTbUser);
        }
        final HashMap<String, TableInfo.Column> _columnsTbIsLogged = new HashMap<String, TableInfo.Column>(2);
        _columnsTbIsLogged.put("isLogged", new TableInfo.Column("isLogged", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Position 1 marks cid as the only primary-key column, matching PRIMARY KEY(`cid`).
        _columnsTbIsLogged.put("cid", new TableInfo.Column("cid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbIsLogged = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbIsLogged = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbIsLogged = new TableInfo("tb_is_logged", _columnsTbIsLogged, _foreignKeysTbIsLogged, _indicesTbIsLogged);
        final TableInfo _existingTbIsLogged = TableInfo.read(_db, "tb_is_logged");
        if (! _infoTbIsLogged.equals(_existingTbIsLogged)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_is_logged(com.ly.tmcservices.database.other.LoginStatusEntity).\n"
                  + " Expected:\n" + _infoTbIsLogged + "\n"
                  + " Found:\n" + _existingTbIsLogged);
        }
        final HashMap<String, TableInfo.Column> _columnsTbToken = new HashMap<String, TableInfo.Column>(2);
        _columnsTbToken.put("token", new TableInfo.Column("token", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbToken.put("cid", new TableInfo.Column("cid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbToken = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbToken = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbToken = new TableInfo("tb_token", _columnsTbToken, _foreignKeysTbToken, _indicesTbToken);
        final TableInfo _existingTbToken = TableInfo.read(_db, "tb_token");
        if (! _infoTbToken.equals(_existingTbToken)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_token(com.ly.tmcservices.database.other.TokenEntity).\n"
                  + " Expected:\n" + _infoTbToken + "\n"
                  + " Found:\n" + _existingTbToken);
        }
        final HashMap<String, TableInfo.Column> _columnsTbProductAuthority = new HashMap<String, TableInfo.Column>(6);
        _columnsTbProductAuthority.put("pid", new TableInfo.Column("pid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbProductAuthority.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // notNull is false here because carServiceProducts was created without NOT NULL.
        _columnsTbProductAuthority.put("carServiceProducts", new TableInfo.Column("carServiceProducts", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbProductAuthority.put("otherAuthorityDTO", new TableInfo.Column("otherAuthorityDTO", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbProductAuthority.put("privateBookAuthority", new TableInfo.Column("privateBookAuthority", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbProductAuthority.put("publicBookAuthority", new TableInfo.Column("publicBookAuthority", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbProductAuthority = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbProductAuthority = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbProductAuthority = new TableInfo("tb_product_authority", _columnsTbProductAuthority, _foreignKeysTbProductAuthority, _indicesTbProductAuthority);
        final TableInfo _existingTbProductAuthority = TableInfo.read(_db, "tb_product_authority");
        if (! _infoTbProductAuthority.equals(_existingTbProductAuthority)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_product_authority(com.ly.tmcservices.database.user.ProductEntity).\n"
                  + " Expected:\n" + _infoTbProductAuthority + "\n"
                  + " Found:\n" + _existingTbProductAuthority);
        }
        // The result is valid only when all four tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a94e4694d75698ee816e0dd31e7b53bc", "e88f28a27fadb936bcfa2fa30d41008a");
    // The database file name comes from the Room configuration, and the RoomOpenHelper above
    // becomes the callback the helper drives on create and open.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty, so the four table names passed below are the whole set the tracker
    // watches.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tb_user","tb_is_logged","tb_token","tb_product_authority");
  }

  @Override
  public void clearAllTables() {
    // This fails when called on the main thread, because the deletes below block on disk I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The four deletes share one transaction, so if one throws, endTransaction in finally
      // discards them all because setTransactionSuccessful was never reached.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `tb_user`");
      _db.execSQL("DELETE FROM `tb_is_logged`");
      _db.execSQL("DELETE FROM `tb_token`");
      _db.execSQL("DELETE FROM `tb_product_authority`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint runs after the transaction ends. The returned cursor is closed at once
      // because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM is run only outside a transaction, because SQLite rejects VACUUM inside one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public LoginStatusDao loginStatusDao() {
    // The fast path reads the volatile field without locking. The null check inside the lock makes
    // concurrent first callers share a single LoginStatusDao_Impl.
    if (_loginStatusDao != null) {
      return _loginStatusDao;
    } else {
      synchronized(this) {
        if(_loginStatusDao == null) {
          _loginStatusDao = new LoginStatusDao_Impl(this);
        }
        return _loginStatusDao;
      }
    }
  }

  @Override
  public ProduceDao produceDao() {
    // This uses the same double-checked locking on this instance as loginStatusDao.
    if (_produceDao != null) {
      return _produceDao;
    } else {
      synchronized(this) {
        if(_produceDao == null) {
          _produceDao = new ProduceDao_Impl(this);
        }
        return _produceDao;
      }
    }
  }

  @Override
  public TokenDao tokenDao() {
    // As with the other accessors, at most one TokenDao_Impl is created per database instance.
    if (_tokenDao != null) {
      return _tokenDao;
    } else {
      synchronized(this) {
        if(_tokenDao == null) {
          _tokenDao = new TokenDao_Impl(this);
        }
        return _tokenDao;
      }
    }
  }

  @Override
  public DbUserDao userDao() {
    // The method is named userDao, but it caches into _dbUserDao using the same locking pattern.
    if (_dbUserDao != null) {
      return _dbUserDao;
    } else {
      synchronized(this) {
        if(_dbUserDao == null) {
          _dbUserDao = new DbUserDao_Impl(this);
        }
        return _dbUserDao;
      }
    }
  }
}
