/*
 * Hybrid page error record with message, position, URL, project, page name and network type, sent
 * with type "hybrid_error" and fixed level 3.
 */
package com.qualerel.android.module.trace.monitor;

public class HybridErrorMonitor extends AbstractMonitor {
    private static final String HYBRID_ERROR = "hybrid_error";
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_LINE = "line";
    private static final String KEY_COLUMN = "column";
    private static final String KEY_URL = "url";
    private static final String KEY_PROJECT = "project";
    private static final String KEY_PAGE_NAME = "pageName";

    @Override
    protected String getType() {
        return HYBRID_ERROR;
    }

    public HybridErrorMonitor message(String message){
        map.put(KEY_MESSAGE, message);
        return this;
    }

    /**
     * Line and column arrive as strings and are stored as given, with no parsing or range check.
     */
    public HybridErrorMonitor line(String line){
        map.put(KEY_LINE, line);
        return this;
    }

    public HybridErrorMonitor column(String column){
        map.put(KEY_COLUMN, column);
        return this;
    }

    public HybridErrorMonitor url(String url){
        map.put(KEY_URL, url);
        return this;
    }

    /**
     * The project goes under "project", not the "projectId" key that HybridBridgeMonitor uses.
     */
    public HybridErrorMonitor project(String project){
        map.put(KEY_PROJECT, project);
        return this;
    }

    public HybridErrorMonitor pageName(String pageName){
        map.put(KEY_PAGE_NAME, pageName);
        return this;
    }

    public HybridErrorMonitor networkType(String networkType){
        map.put(KEY_NETWORK_TYPE , networkType);
        return this;
    }

    /**
     * Level 3, one above the load-time, bridge and result records.
     */
    @Override
    public int getDataLevel() {
        return 3;
    }
}
