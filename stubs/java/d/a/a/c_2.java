/*
 * Thin class under the R8-renamed name of greenDAO 2.1's AbstractDaoSession (d.a.a.c_2): the served de.greenrobot.dao.AbstractDaoSession;
 * a() = registerDao.
 */
package d.a.a;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDaoSession;

public class c_2 extends AbstractDaoSession {
    public c_2(SQLiteDatabase db) {
        super(db);
    }

    /** registerDao. */
    protected <T> void a(Class<T> entityClass, a_2<T, ?> dao) {
        registerDao(entityClass, dao);
    }
}
