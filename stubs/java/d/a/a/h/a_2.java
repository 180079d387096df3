/*
 * Thin class under the R8-renamed name of greenDAO 2.1's DaoConfig (d.a.a.h.a_2): holds the served de.greenrobot.dao.internal.DaoConfig
 * (a final class). Its columns come from every property the DAO builds (see d.a.a.f_2), not only those kept in
 * fields.
 */
package d.a.a.h;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.internal.TableStatements;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class a_2 implements Cloneable {
    private static final Map<Class<?>, List<Property>> PROPERTIES = new HashMap<>();
    public final DaoConfig config;

    public a_2(SQLiteDatabase db, Class<? extends AbstractDao<?, ?>> daoClass) {
        List<Property> built;
        synchronized (PROPERTIES) {
            built = PROPERTIES.get(daoClass);
            if (built == null) {
                built = d.a.a.f_2.builtBy(daoClass);
                PROPERTIES.put(daoClass, built);
            }
        }
        config = new DaoConfig(db, daoClass);
        if (built.size() > config.properties.length) {
            useProperties(built);
        }
    }

    private a_2(DaoConfig config) {
        this.config = config;
    }

    private void useProperties(List<Property> built) {
        List<Property> props = new ArrayList<>(built);
        props.sort(Comparator.comparingInt(p -> p.ordinal));
        List<String> all = new ArrayList<>();
        List<String> pk = new ArrayList<>();
        List<String> nonPk = new ArrayList<>();
        Property pkProperty = null;
        for (Property p : props) {
            all.add(p.columnName);
            if (p.primaryKey) {
                pk.add(p.columnName);
                pkProperty = p;
            } else {
                nonPk.add(p.columnName);
            }
        }
        if (pk.size() != 1) {
            pkProperty = null;
        }
        String[] allColumns = all.toArray(new String[0]);
        String[] pkColumns = pk.toArray(new String[0]);
        boolean numeric = pkProperty != null && (pkProperty.type == long.class || pkProperty.type == Long.class
                || pkProperty.type == int.class || pkProperty.type == Integer.class);
        set("properties", props.toArray(new Property[0]));
        set("allColumns", allColumns);
        set("pkColumns", pkColumns);
        set("nonPkColumns", nonPk.toArray(new String[0]));
        set("pkProperty", pkProperty);
        set("keyIsNumeric", numeric);
        set("statements", new TableStatements(config.db, config.tablename, allColumns, pkColumns));
    }

    private void set(String name, Object value) {
        try {
            Field f = DaoConfig.class.getField(name);
            f.setAccessible(true);
            f.set(config, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("DaoConfig." + name, e);
        }
    }

    /** initIdentityScope. */
    public void a(IdentityScopeType type) {
        config.initIdentityScope(type);
    }

    @Override
    public a_2 clone() {
        return new a_2(config.clone());
    }
}
