/*
 * Defines the greenDAO schema for the debug request log. Static helpers create or drop the single
 * DebugReqInfoDao table, an SQLiteOpenHelper pair builds that table on first open and rebuilds it
 * on a version change, and the master registers the DAO. It then hands out sessions that share its
 * daoConfigMap.
 */
package app.net.debug;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.te.framework.net.debug.DebugReqInfoDao;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

public class DebugDaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both SQLiteOpenHelper and AbstractDaoMaster, so raising it makes onUpgrade run,
     * and onUpgrade throws away every stored record.
     */
    public static final int SCHEMA_VERSION = 2;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        DebugReqInfoDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        DebugReqInfoDao.dropTable(db, ifExists);
    }

    public static abstract class DebugOpenHelperBase extends SQLiteOpenHelper {

        public DebugOpenHelperBase(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // ifNotExists is false because SQLiteOpenHelper calls onCreate only for a database
            // that has no version yet, where the table cannot already exist.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all tables on upgrade! */
    public static class DebugOpenHelper extends DebugOpenHelperBase {

        public DebugOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            String message = "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables";
            // The table is dropped with ifExists true and then created again, so no data is
            // migrated and any version change leaves the log empty.
            dropAllTables(db, true);
            onCreate(db);
        }

    }

    public DebugDaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        // Registering the DAO class adds its entry to daoConfigMap, and DebugDaoSession later
        // looks that entry up by DebugReqInfoDao.class.
        registerDaoClass(DebugReqInfoDao.class);
    }

    public DebugDaoSession createSession() {
        return new DebugDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DebugDaoSession newSession() {
        return createSession();
    }

    @Override
    public DebugDaoSession newSession(IdentityScopeType type) {
        return new DebugDaoSession(db, type, daoConfigMap);
    }

}
