/*
 * Hybrid load result record holding result, project id, version, path, description and network
 * type, sent with type "hybrid_load_result" and fixed level 2.
 */
package com.qualerel.android.module.trace.monitor;

public class HybridResultMonitor extends AbstractMonitor {
    private static final String HYBRID_UPDATE_START = "hybrid_load_result";

    private static final String KEY_RESULT = "result";
    /**
     * Stored under "projectId", the key HybridBridgeMonitor also uses for its project id.
     */
    private static final String KEY_PROJECT = "projectId";
    private static final String KEY_VERSION = "version";
    private static final String KEY_PATH = "path";
    private static final String KEY_DSC = "desc";

    @Override
    protected String getType() {
        return HYBRID_UPDATE_START;
    }

    /**
     * The result is kept as free text; no set of allowed values is checked here.
     */
    public HybridResultMonitor result(String result){
        map.put(KEY_RESULT, result);
        return this;
    }

    public HybridResultMonitor projectId(String projectId){
        map.put(KEY_PROJECT, projectId);
        return this;
    }


    public HybridResultMonitor version(String version){
        map.put(KEY_VERSION, version);
        return this;
    }

    public HybridResultMonitor path(String path){
        map.put(KEY_PATH, path);
        return this;
    }

    public HybridResultMonitor desc(String desc){
        map.put(KEY_DSC, desc);
        return this;
    }

    public HybridResultMonitor networkType(String networkType){
        map.put(KEY_NETWORK_TYPE , networkType);
        return this;
    }

    @Override
    public int getDataLevel() {
        return 2;
    }

}
