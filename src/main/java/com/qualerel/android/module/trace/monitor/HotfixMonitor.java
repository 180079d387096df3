/*
 * Hotfix record carrying device, version, channel and network details through chainable setters,
 * sent with type "hotfix". Its level depends on the remark: exactly "5" gives 2, and anything
 * else, including no remark, gives 3.
 */
package com.qualerel.android.module.trace.monitor;

public class HotfixMonitor extends AbstractMonitor {
    private static final String HOTFIX = "hotfix";
    private static final String KEY_REMARK = "remark";
    private static final String KEY_VM_VERSION = "virtualMachineVersion";
    private static final String KEY_API_VERSION = "androidApiVersion";
    private static final String KEY_DEVICE_TYPE = "deviceType";
    private static final String KEY_CLIENT_VERSION_NUM = "clientVersionNum";
    private static final String KEY_DEVICE_VERSION_NUM = "deviceVersionNum";
    private static final String KEY_CHANNEL_CODE = "channelCode";

    @Override
    protected String getType() {
        return HOTFIX;
    }

    /**
     * The remark also decides the data level, which getData reads at call time, so set it before
     * report.
     */
    public HotfixMonitor remark(String remark){
        map.put(KEY_REMARK, remark);
        return this;
    }

    public HotfixMonitor virtualMachineVersion(String vmVersion){
        map.put(KEY_VM_VERSION, vmVersion);
        return this;
    }

    public HotfixMonitor androidApiVersion(String apiVersion){
        map.put(KEY_API_VERSION, apiVersion);
        return this;
    }

    public HotfixMonitor clientVersionNum(String clientVersioNum){
        map.put(KEY_CLIENT_VERSION_NUM, clientVersioNum);
        return this;
    }

    public HotfixMonitor deviceVersionNum(String deviceVersionNum){
        map.put(KEY_DEVICE_VERSION_NUM, deviceVersionNum);
        return this;
    }

    /**
     * Uses the shared key from AbstractMonitor, the same name as in the other monitors that record
     * network type.
     */
    public HotfixMonitor networkType(String networkType){
        map.put(KEY_NETWORK_TYPE, networkType);
        return this;
    }

    public HotfixMonitor deviceType(String deviceType){
        map.put(KEY_DEVICE_TYPE, deviceType);
        return this;
    }

    public HotfixMonitor channelCode(String channelCode){
        map.put(KEY_CHANNEL_CODE, channelCode);
        return this;
    }

    @Override
    public int getDataLevel() {
        // Calling equals on the literal keeps a missing remark from throwing and sends it to level
        // 3; "05" or " 5" also give 3.
        if("5".equals(map.get(KEY_REMARK))){
            return 2;
        }

        return 3;
    }

}
