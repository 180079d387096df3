/*
 * Thin class under the R8-renamed name of greenDAO 2.1's AbstractDaoMaster (d.a.a.b_2): the database (a) and the configuration of each
 * registered DAO class (b); a(daoClass) = registerDaoClass.
 */
package d.a.a;

import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;
import java.util.Map;

public abstract class b_2 {
    protected final SQLiteDatabase a;
    protected final Map<Class<? extends a_2<?, ?>>, d.a.a.h.a_2> b = new HashMap<>();
    protected final int schemaVersion;

    public b_2(SQLiteDatabase db, int schemaVersion) {
        this.a = db;
        this.schemaVersion = schemaVersion;
    }

    /** registerDaoClass. */
    protected void a(Class<? extends a_2<?, ?>> daoClass) {
        b.put(daoClass, new d.a.a.h.a_2(a, daoClass));
    }
}
