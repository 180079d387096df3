/*
 * Block record with chainable memory and network-type setters, reported with type "block" and
 * fixed level 3; unset fields are simply absent from the map.
 */
package com.qualerel.android.module.trace.monitor;

public class BlockMonitor extends AbstractMonitor {
    private static final String BLOCK = "block";
    private static final String KEY_STACK_INFO = "stack";
    private static final String KEY_USED_MEM = "memory";

    public BlockMonitor memory(String memory){
        map.put(KEY_USED_MEM, memory);
        return this;
    }

    public BlockMonitor networkType(String networkType){
        map.put(KEY_NETWORK_TYPE , networkType);
        return this;
    }


    @Override
    protected String getType() {
        return BLOCK;
    }

    @Override
    public int getDataLevel() {
        return 3;
    }

}
