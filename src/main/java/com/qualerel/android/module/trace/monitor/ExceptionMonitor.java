/*
 * Exception record whose level is set by the caller as a string. getDataLevel parses it and falls
 * back to 4 when it is missing, empty or not an integer, e.g. "2" gives 2 and "x" gives 4. getData
 * then writes the parsed value back, so "x" is sent as "4".
 */
package com.qualerel.android.module.trace.monitor;

import android.text.TextUtils;

public class ExceptionMonitor extends AbstractMonitor {

    private static final String EXCEPTION = "exception";
    private static final String KEY_MODULE_NAME = "moduleName";
    private static final String KEY_DATA = "data";
    private static final String KEY_EXTRA = "extra";

    @Override
    protected String getType() {
        return EXCEPTION;
    }

    public ExceptionMonitor moduleName(String moduleName){
        map.put(KEY_MODULE_NAME , moduleName);
        return this;
    }

    public ExceptionMonitor data(String data){
        map.put(KEY_DATA , data);
        return this;
    }

    /**
     * Stored as text and parsed only when getDataLevel runs.
     */
    public ExceptionMonitor level(String level){
        map.put(LEVEL , level);
        return this;
    }

    public ExceptionMonitor extra(String extra){
        map.put(KEY_EXTRA , extra);
        return this;
    }

    public ExceptionMonitor networkType(String networkType){
        map.put(KEY_NETWORK_TYPE , networkType);
        return this;
    }

    @Override
    public int getDataLevel() {
        String level = map.get(LEVEL);
        if (!TextUtils.isEmpty(level)) {
            try {
                return Integer.parseInt(level);
            } catch (Exception e) {
                return 4;
            }
        }
        return 4;
    }
}
