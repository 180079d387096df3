package app.net.debug;

import android.database.sqlite.SQLiteDatabase;

import com.te.framework.net.debug.DebugReqInfoDao;

import de.greenrobot.dao.identityscope.IdentityScopeType;

import java.util.Map;

public class DebugDaoSession extends d.a.a.c_2 {

    public final d.a.a.h.a_2 daoConfig;

    public final DebugReqInfoDao reqInfoDao;

    public DebugDaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends d.a.a.a_2<?, ?>>, d.a.a.h.a_2>
            daoConfigMap) {
        super(db);

        // This throws NullPointerException if daoConfigMap has no entry for DebugReqInfoDao.
        daoConfig = daoConfigMap.get(DebugReqInfoDao.class).clone();
        daoConfig.a(type);

        // The identity scope type is set on daoConfig before the DAO is built from it.
        reqInfoDao = new DebugReqInfoDao(daoConfig, this);

        a(DebugRecord.class, reqInfoDao);
    }

    public DebugReqInfoDao getReqInfoDao() {
        return reqInfoDao;
    }
}
