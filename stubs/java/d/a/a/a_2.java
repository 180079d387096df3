/*
 * Thin class under the R8-renamed name of greenDAO 2.1's AbstractDao (d.a.a.a_2): the served de.greenrobot.dao.AbstractDao, whose
 * abstract members the app's DAO implements under their renamed names (a = bindValues / readEntity /
 * updateKeyAfterInsert, b = readKey, d = getKey); the renamed calls (b = count / delete, c = deleteAll, f = insert,
 * h = queryBuilder) hand on to it.
 */
package d.a.a;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;

public abstract class a_2<T, K> extends AbstractDao<T, K> {
    public a_2(d.a.a.h.a_2 config, c_2 daoSession) {
        super(config.config, daoSession);
    }

    public abstract void a(SQLiteStatement stmt, T entity);

    public abstract K d(T entity);

    public abstract T a(Cursor cursor, int offset);

    public abstract K a(T entity, long rowId);

    public abstract K b(Cursor cursor, int offset);

    @Override
    protected final void bindValues(SQLiteStatement stmt, T entity) {
        a(stmt, entity);
    }

    @Override
    protected final K getKey(T entity) {
        return d(entity);
    }

    @Override
    protected final T readEntity(Cursor cursor, int offset) {
        return a(cursor, offset);
    }

    @Override
    protected final void readEntity(Cursor cursor, T entity, int offset) {
        throw new UnsupportedOperationException("the app's DAO reads no entity in place");
    }

    @Override
    protected final K updateKeyAfterInsert(T entity, long rowId) {
        return a(entity, rowId);
    }

    @Override
    protected final K readKey(Cursor cursor, int offset) {
        return b(cursor, offset);
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** count. */
    public long b() {
        return count();
    }

    /** delete. */
    public void b(T entity) {
        delete(entity);
    }

    /** deleteAll. */
    public void c() {
        deleteAll();
    }

    /** insert. */
    public long f(T entity) {
        return insert(entity);
    }

    /** queryBuilder. */
    public d.a.a.i.f_2<T> h() {
        return new d.a.a.i.f_2<>(queryBuilder());
    }
}
