/*
 * Hybrid bridge record: chainable setters fill page, project, version and method fields, and
 * bridges adds a list; it is sent with type "hybrid_bridge" and fixed level 2.
 */
package com.qualerel.android.module.trace.monitor;

import java.util.List;

public class HybridBridgeMonitor extends AbstractMonitor {
    private static final String HYBRID_BRIDGE = "hybrid_bridge";
    private static final String KEY_IS_RELEASE = "isRelease";
    private static final String KEY_VERSION = "version";
    private static final String KEY_VERSION_TYPE = "versionType";
    private static final String KEY_METHOD_OBJ = "methodObj";
    private static final String KEY_METHOD_NAME = "methodName";
    private static final String KEY_PROJECT_ID = "projectId";
    private static final String KEY_URL = "url";
    private static final String KEY_DOMAIN = "domain";
    private static final String KEY_PAGE_NAME = "pageName";
    private static final String KEY_WEBSITE = "website";
    private static final String KEY_BRIDGES = "bridges";

    @Override
    protected String getType() {
        return HYBRID_BRIDGE;
    }

    /**
     * Each setter replaces any earlier value under its key and returns this, so calls chain in any
     * order.
     */
    public HybridBridgeMonitor isRelease(String isRelease){
        map.put(KEY_IS_RELEASE, isRelease);
        return this;
    }

    public HybridBridgeMonitor version(String version){
        map.put(KEY_VERSION, version);
        return this;
    }

    public HybridBridgeMonitor versionType(String versionType){
        map.put(KEY_VERSION_TYPE, versionType);
        return this;
    }

    public HybridBridgeMonitor methodObj(String methodObj){
        map.put(KEY_METHOD_OBJ, methodObj);
        return this;
    }

    public HybridBridgeMonitor methodName(String methodName){
        map.put(KEY_METHOD_NAME, methodName);
        return this;
    }

    public HybridBridgeMonitor projectId(String projectId){
        map.put(KEY_PROJECT_ID, projectId);
        return this;
    }

    public HybridBridgeMonitor url(String url){
        map.put(KEY_URL, url);
        return this;
    }

    public HybridBridgeMonitor domain(String domain){
        map.put(KEY_DOMAIN, domain);
        return this;
    }

    public HybridBridgeMonitor website(String website){
        map.put(KEY_WEBSITE, website);
        return this;
    }

    public HybridBridgeMonitor networkType(String networkType){
        map.put(KEY_NETWORK_TYPE , networkType);
        return this;
    }

    /**
     * The map is typed HashMap<String, String>, so put cannot take a List directly; looking up
     * put(Object, Object) by reflection and invoking it stores the List anyway through erasure,
     * and getData then returns a map holding a non-string value under "bridges".
     */
    public HybridBridgeMonitor bridges(List bridges){
        try {
            map.getClass().getMethod("put", Object.class, Object.class).invoke(map, KEY_BRIDGES, bridges);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    public HybridBridgeMonitor pageName(String pageName){
        map.put(KEY_PAGE_NAME, pageName);
        return this;
    }

    /**
     * Fixed level 2, independent of which fields were set.
     */
    @Override
    public int getDataLevel() {
        return 2;
    }

}
