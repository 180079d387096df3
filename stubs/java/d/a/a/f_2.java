/*
 * Thin class under the R8-renamed name of greenDAO 2.1's Property (d.a.a.f_2): hands on to the served de.greenrobot.dao.Property. The app's
 * generated DAO builds its properties without keeping them in fields (R8 dropped them), so each one built is also
 * noted for the DAO's configuration (d.a.a.h.a_2).
 */
package d.a.a;

import de.greenrobot.dao.Property;

import java.util.ArrayList;
import java.util.List;

public class f_2 extends Property {
    static final ThreadLocal<List<Property>> BUILT = new ThreadLocal<>();

    public f_2(int ordinal, Class<?> type, String name, boolean primaryKey, String columnName) {
        super(ordinal, type, name, primaryKey, columnName);
        List<Property> built = BUILT.get();
        if (built != null) {
            built.add(this);
        }
    }

    /** The properties a DAO class builds, in the order built. */
    public static List<Property> builtBy(Class<?> daoClass) {
        List<Property> built = new ArrayList<>();
        BUILT.set(built);
        try {
            Class.forName(daoClass.getName() + "$Properties", true, daoClass.getClassLoader());
        } catch (ClassNotFoundException e) {
            // a DAO with no properties class
        } finally {
            BUILT.remove();
        }
        return built;
    }
}
