package com.qualerel.trend.entity;

import java.util.HashMap;

/** One row for a trend table: named columns, an optional value and the time it was made. */
public class TrendPoint {

    public String tableName;
    public String version;
    public HashMap<String, String> tags = new HashMap<>();
    public String value;
    public long time;

    public static TrendPoint build(TrendTable table) {
        TrendPoint point = new TrendPoint();
        point.tableName = table.name;
        point.version = table.version;
        point.time = System.currentTimeMillis();
        return point;
    }

    public void put(String key, String val) {
        tags.put(key, val);
    }

    public String get(String key) {
        return tags.get(key);
    }

    public void remove(String key) {
        tags.remove(key);
    }

    public void setValue(String value) {
        this.value = value;
    }
}
