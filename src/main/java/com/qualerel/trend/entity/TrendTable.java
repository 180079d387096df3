package com.qualerel.trend.entity;

/** A trend table on the server: its name and the version of its columns. */
public class TrendTable {

    public final String name;
    public final String version;

    public TrendTable(String name, String version) {
        this.name = name;
        this.version = version;
    }
}
