/*
 * Intercepts a monitor whose data level exceeds the configured limit: with limit 2, level 3
 * returns true and level 2 returns false.
 */
package com.qualerel.android.module.trace.interceptor;

import com.qualerel.logsender.trace.IMonitor;

public class LevelInterceptor implements IInterceptor {
    private int mReportLevelLimit = 1;

    public LevelInterceptor(int reportLevel) {
        mReportLevelLimit = reportLevel;
    }

    @Override
    public boolean intercept(IMonitor monitor) {
        int level = monitor.getDataLevel();
        return mReportLevelLimit < level;
    }

}
