/*
 * Thin class under the R8-renamed name of greenDAO 2.1's QueryBuilder (d.a.a.i.f_2): the renamed calls (a = orderAsc / limit, d = list)
 * hand on to the served de.greenrobot.dao.query.QueryBuilder.
 */
package d.a.a.i;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public final class f_2<T> {
    private final QueryBuilder<T> builder;

    public f_2(QueryBuilder<T> builder) {
        this.builder = builder;
    }

    /** orderAsc. */
    public f_2<T> a(Property... properties) {
        builder.orderAsc(properties);
        return this;
    }

    /** limit. */
    public f_2<T> a(int limit) {
        builder.limit(limit);
        return this;
    }

    /** list. */
    public List<T> d() {
        return builder.list();
    }
}
