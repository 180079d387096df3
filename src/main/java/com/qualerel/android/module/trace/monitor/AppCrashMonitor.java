/*
 * Crash record with type "appCrash" and fixed level 4; Reporter.onAppCrash fills the message
 * through crashMessage before committing.
 */
package com.qualerel.android.module.trace.monitor;

public class AppCrashMonitor extends AbstractMonitor {
    private static final String APP_CRASH = "appCrash";
    private static final String KEY_CRASH_MESSAGE = "crashMsg";

    @Override
    protected String getType() {
        return APP_CRASH;
    }

    public void crashMessage(String crashMessage){
        map.put(KEY_CRASH_MESSAGE,crashMessage);
    }

    @Override
    public int getDataLevel() {
        return 4;
    }

}
