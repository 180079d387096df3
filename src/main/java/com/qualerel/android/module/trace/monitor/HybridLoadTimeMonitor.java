/*
 * Hybrid page load-timing record: chainable setters store each phase time and the page, project,
 * browser and platform details as strings, and the record is sent with type "hybrid_load_time" and
 * fixed level 2.
 */
package com.qualerel.android.module.trace.monitor;

public class HybridLoadTimeMonitor extends AbstractMonitor {
    private static final String HYBRID_LOAD_TIME = "hybrid_load_time";
    private static final String KEY_UNLOAD_TIME = "unloadTime";
    private static final String KEY_REDIRECT_TIME = "redirectTime";
    private static final String KEY_DNS_TIME = "dnsTime";
    private static final String KEY_TCP_TIME = "tcpTime";
    private static final String KEY_REQUEST_TIME = "requestTime";
    private static final String KEY_WHITE_TIME = "whiteTime";
    private static final String KEY_RESPONSE_TIME = "responseTime";
    private static final String KEY_ANALYSIS_DOM_TIME = "analysisDomTime";
    private static final String KEY_LOAD_DOM_TIME = "loadDomTime";
    private static final String KEY_CHECK_CACHE_TIME = "checkCacheTime";
    private static final String KEY_PROJECT = "project";
    private static final String KEY_PAGE_NAME = "pageName";
    private static final String KEY_BROWSER = "browser";
    private static final String KEY_PLATFORM = "platform";

    @Override
    protected String getType() {
        return HYBRID_LOAD_TIME;
    }

    /**
     * Times are stored exactly as passed; no unit conversion, number check or sum over phases
     * happens here.
     */
    public HybridLoadTimeMonitor unloadTime(String unloadTime){
        map.put(KEY_UNLOAD_TIME, unloadTime);
        return this;
    }

    /**
     * Each setter overwrites its key, so setting a phase twice keeps only the last value.
     */
    public HybridLoadTimeMonitor redirectTime(String redirectime){
        map.put(KEY_REDIRECT_TIME, redirectime);
        return this;
    }

    public HybridLoadTimeMonitor dnsTime(String dnsTime){
        map.put(KEY_DNS_TIME, dnsTime);
        return this;
    }

    public HybridLoadTimeMonitor tcpTime(String tcpTime){
        map.put(KEY_TCP_TIME, tcpTime);
        return this;
    }

    public HybridLoadTimeMonitor requestTime(String requestTime){
        map.put(KEY_REQUEST_TIME, requestTime);
        return this;
    }

    public HybridLoadTimeMonitor whiteTime(String whiteTime){
        map.put(KEY_WHITE_TIME, whiteTime);
        return this;
    }

    public HybridLoadTimeMonitor responseTime(String responseTime){
        map.put(KEY_RESPONSE_TIME, responseTime);
        return this;
    }

    public HybridLoadTimeMonitor analysisDomTime(String analysisDomTime){
        map.put(KEY_ANALYSIS_DOM_TIME, analysisDomTime);
        return this;
    }

    public HybridLoadTimeMonitor loadDomTime(String loadDomTime){
        map.put(KEY_LOAD_DOM_TIME, loadDomTime);
        return this;
    }

    public HybridLoadTimeMonitor checkCacheTime(String checkCacheTime){
        map.put(KEY_CHECK_CACHE_TIME, checkCacheTime);
        return this;
    }

    /**
     * Uses the shared networkType key from AbstractMonitor, as the other monitors that record
     * network type do.
     */
    public HybridLoadTimeMonitor networkType(String networkType){
        map.put(KEY_NETWORK_TYPE, networkType);
        return this;
    }

    /**
     * The project goes under "project", matching HybridErrorMonitor rather than the "projectId"
     * key of the bridge and result records.
     */
    public HybridLoadTimeMonitor project(String project){
        map.put(KEY_PROJECT, project);
        return this;
    }

    public HybridLoadTimeMonitor pageName(String pageName){
        map.put(KEY_PAGE_NAME, pageName);
        return this;
    }

    /**
     * Unset fields are absent from getData's map, which always holds time, level and type.
     */
    public HybridLoadTimeMonitor platform(String platform){
        map.put(KEY_PLATFORM, platform);
        return this;
    }

    public HybridLoadTimeMonitor browser(String browser){
        map.put(KEY_BROWSER, browser);
        return this;
    }

    /**
     * Fixed, so this record never changes level by content.
     */
    @Override
    public int getDataLevel() {
        return 2;
    }

}
