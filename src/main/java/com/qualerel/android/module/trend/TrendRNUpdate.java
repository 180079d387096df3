/*
 * Builds one record for the "client.rn.update" table. Callers create it with a TrendClient and
 * chain the six setters. Each setter hands its string to the inherited put under a fixed key and
 * returns the same object. trend() tells the TrendCommand base which table the record belongs to,
 * and every record of this class shares that one static table instance.
 */
package com.qualerel.android.module.trend;

import com.qualerel.trend.TrendClient;
import com.qualerel.trend.TrendCommand;
import com.qualerel.trend.entity.TrendTable;

/**
 * RN升级
 */
public class TrendRNUpdate extends TrendCommand {
    private static final TrendTable CLIENT_RN_UPDATE = new TrendTable("client.rn.update", "1");

    private static final String KEY_PROJECT_ID = "projectId";
    private static final String KEY_TYPE = "type";
    private static final String KEY_CODE = "code";
    private static final String KEY_APP_ID = "appId";
    private static final String KEY_OPERATOR = "operator";
    /**
     * Unlike the camel-case keys above, this key uses an underscore, so buildType("x") reaches put
     * under "build_type".
     */
    private static final String KEY_BUILD_TYPE = "build_type";

    public TrendRNUpdate(TrendClient client) {
        super(client);
    }

    @Override
    protected TrendTable trend() {
        return CLIENT_RN_UPDATE;
    }

    public TrendRNUpdate projectId(String val) {
        put(KEY_PROJECT_ID, val);
        return this;
    }

    public TrendRNUpdate type(String val) {
        put(KEY_TYPE, val);
        return this;
    }

    public TrendRNUpdate code(String val) {
        put(KEY_CODE, val);
        return this;
    }

    public TrendRNUpdate appId(String val) {
        put(KEY_APP_ID, val);
        return this;
    }

    public TrendRNUpdate operator(String val) {
        put(KEY_OPERATOR, val);
        return this;
    }

    public TrendRNUpdate buildType(String val) {
        put(KEY_BUILD_TYPE, val);
        return this;
    }

}
