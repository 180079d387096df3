/*
 * Base for string-map monitor records: the constructor stamps the creation time, getData writes
 * level and type into the map just before returning it, and report passes the record to
 * Reporter.commit.
 */
package com.qualerel.android.module.trace.monitor;

import com.qualerel.android.module.trace.Reporter;
import com.qualerel.logsender.trace.IMonitor;
import com.qualerel.utils.date.DateGetter;

import java.util.HashMap;

/**
 * 监控类抽象
 *
 */
public abstract class AbstractMonitor implements IMonitor {

    private static final String KEY_TIME = "time";
    public static final String KEY_NETWORK_TYPE = "networkType";
    protected static final String TYPE = "type";
    protected static final String LEVEL = "level";
    protected HashMap<String, String> map = new HashMap<>();

    AbstractMonitor() {
        map.put(KEY_TIME, String.valueOf(DateGetter.getInstance().timeMillis()));
    }

    @Override
    public Object getData() {
        // Overwrites any level a subclass stored under the same key with getDataLevel's result.
        map.put(LEVEL, String.valueOf(getDataLevel()));
        map.put(TYPE, getType());
        return map;
    }

    /**
     * 获取该条记录的类型，这个需要自行定义，比如crash、exception等。
     *
     * @return 当前插桩点的类型
     */
    protected abstract String getType();

    public void report() {
        Reporter.getInstance().commit(this);
    }

}
