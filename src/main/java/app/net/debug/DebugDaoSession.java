/*
 * Binds one DebugReqInfoDao to a session, registered under the DebugRecord entity class. The DAO
 * gets its own copy of the master's config, with an identity scope that follows the requested
 * type.
 */
package app.net.debug;

import android.database.sqlite.SQLiteDatabase;

import com.te.framework.net.debug.DebugReqInfoDao;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DebugDaoSession extends AbstractDaoSession {

    public final DaoConfig daoConfig;

    public final DebugReqInfoDao reqInfoDao;

    public DebugDaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning puts the identity-scope setting on this session's copy, not on the shared map
        // entry. If the map has no DebugReqInfoDao.class entry, this line throws
        // NullPointerException.
        daoConfig = daoConfigMap.get(DebugReqInfoDao.class).clone();
        daoConfig.initIdentityScope(type);

        reqInfoDao = new DebugReqInfoDao(daoConfig, this);

        registerDao(DebugRecord.class, reqInfoDao);
    }

    public DebugReqInfoDao getReqInfoDao() {
        return reqInfoDao;
    }
}
