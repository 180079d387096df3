/*
 * Builds rn_exception records holding a project id, error type, error code, description and
 * network type in the inherited map. The code set through code() is what drives the data level.
 */
package com.qualerel.android.module.trace.monitor;

/**
 * rn_exception监控
 */
public class RNExceptionMonitor extends AbstractMonitor {
    private static final String RN_EXCEPTION = "rn_exception";
    private static final String KEY_PROJECT_ID = "projectId"; //RN包名
    private static final String KEY_ERROR_TYPE = "errorType"; //错误类型
    private static final String KEY_CODE = "code"; //错误码
    private static final String KEY_TIME = "time"; //时间
    private static final String KEY_DESC = "desc"; //异常信息


    public RNExceptionMonitor projectId(String projectId) {
        map.put(KEY_PROJECT_ID, projectId);
        return this;
    }

    public RNExceptionMonitor errorType(String errorType) {
        map.put(KEY_ERROR_TYPE, errorType);
        return this;
    }

    /**
     * The parameter is named errorCode but is stored under "code", the key that getDataLevel
     * reads.
     */
    public RNExceptionMonitor code(String errorCode) {
        map.put(KEY_CODE, errorCode);
        return this;
    }

    public RNExceptionMonitor desc(String desc) {
        map.put(KEY_DESC, desc);
        return this;
    }

    //网络类型
    public RNExceptionMonitor networkType(String networkType) {
        map.put("networkType", networkType);
        return this;
    }

    @Override
    public int getDataLevel() {
        // Exactly "0" gives 2, and any other code or none at all gives 3. For example, code("0")
        // gives 2 and code("500") gives 3.
        return "0".equals(map.get(KEY_CODE)) ? 2 : 3;
    }


    @Override
    protected String getType() {
        return RN_EXCEPTION;
    }

}
