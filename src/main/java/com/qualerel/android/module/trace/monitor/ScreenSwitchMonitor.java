/*
 * Records a screen state change under the screenstate type, with its state text and network type,
 * always at data level 2. Both setters store their strings as given and return the same monitor so
 * calls can be chained.
 */
package com.qualerel.android.module.trace.monitor;

/**
 * 屏幕状态切换
 */
public class ScreenSwitchMonitor extends AbstractMonitor {
    private static final String SCREEN_STAT = "screenstate";


    private static final String KEY_STATE = "state";

    //状态
    public ScreenSwitchMonitor state(String state) {
        map.put(KEY_STATE, state);

        return this;
    }

    //网络状态
    public ScreenSwitchMonitor networkType(String networkType) {
        map.put("networkType", networkType);

        return this;
    }

    @Override
    public int getDataLevel() {
        return 2;
    }


    @Override
    protected String getType() {
        return SCREEN_STAT;
    }

}
