/*
 * Records a netstate event that holds only the state string set through state(). Its data level is
 * 2 whatever the state value is.
 */
package com.qualerel.android.module.trace.monitor;

/**
 * 网络状态相关监控
 */
public class NetStateMonitor extends AbstractMonitor {
    private static final String NET_STAT = "netstate";

    private static final String KEY_STATE = "state";


    //状态
    public NetStateMonitor state(String state) {
        map.put(KEY_STATE, state);
        return this;
    }

    @Override
    public int getDataLevel() {
        return 2;
    }


    @Override
    protected String getType() {
        return NET_STAT;
    }

}
