/*
 * Lazily builds one process-wide chain from a writable database file, through the DAO master and a
 * session, to the request-log DAO, so all callers share a single connection.
 */
package app.net.debug;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.te.framework.net.debug.DebugReqInfoDao;

public class DebugDbHelper {

    public static volatile DebugDbHelper instance;
    public DebugDaoMaster.DebugOpenHelper openHelper;
    public DebugDaoMaster daoMaster;
    public DebugDaoSession daoSession;
    public SQLiteDatabase database;
    public DebugReqInfoDao reqInfoDao;

    public DebugDbHelper(Context context) {
        openHelper = new DebugDaoMaster.DebugOpenHelper(context, "app_debug_req.db", null);
        // Opening the database here runs onCreate or onUpgrade from DebugOpenHelper before the DAO
        // master wraps it.
        database = openHelper.getWritableDatabase();
        daoMaster = new DebugDaoMaster(database);
        daoSession = daoMaster.createSession();
        reqInfoDao = daoSession.getReqInfoDao();
    }

    public static DebugDbHelper getInstance(Context context) {
        // Double-checked locking on the volatile field. Only the Context from the first call is
        // used, and later Context arguments are ignored.
        if (instance == null) {
            synchronized ("ApmDaoHelper") {
                if (instance == null) {
                    instance = new DebugDbHelper(context);
                }
            }
        }
        return instance;
    }

    public DebugReqInfoDao getReqInfoDao() {
        return reqInfoDao;
    }


}
