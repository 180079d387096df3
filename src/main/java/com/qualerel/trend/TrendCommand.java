/*
 * Wraps one TrendPoint built from the subclass's table, lets callers fill it through chained put
 * and setVal calls, then passes it to the client to buffer (post) or to send at once (commit).
 */
package com.qualerel.trend;

import android.text.TextUtils;

import com.qualerel.trend.entity.TrendPoint;
import com.qualerel.trend.entity.TrendTable;

public abstract class TrendCommand {
    private final TrendPoint mTrendPoint;
    private final TrendClient mTrendClient;

    public TrendCommand(TrendClient pTrendClient) {
        mTrendClient = pTrendClient;
        // trend() runs inside this constructor, before a subclass's own fields are initialised, so
        // it must not depend on them.
        mTrendPoint = TrendPoint.build(trend());
    }

    protected abstract TrendTable trend();

    public TrendCommand put(String key, String val) {
        mTrendPoint.put(key, val);
        return this;
    }

    public String get(String key) {
        if (TextUtils.isEmpty(key))
            return null;
        return mTrendPoint.get(key);
    }

    public void remove(String key) {
        if (TextUtils.isEmpty(key))
            return;
        mTrendPoint.remove(key);
    }

    public TrendCommand setVal(String val) {
        mTrendPoint.setValue(val);
        return this;
    }

    public void post() {
        mTrendClient.post(mTrendPoint);
    }

    public void commit() {
        mTrendClient.commit(mTrendPoint);
    }
}
