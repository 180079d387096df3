/*
 * Collects the details of an app package update under the packageUpdate type: old and new
 * versions, download URL, update type, result, and the SHA1 value and its switch. The value passed
 * to updateResult also decides the data level, so it should be set before the level is read.
 */
package com.qualerel.android.module.trace.monitor;

/**
 * PackageUpdate
 */
public class PackageUpdateMonitor extends AbstractMonitor {
    private static final String PACKAGE_UPDATE = "packageUpdate";
    private static final String KEY_OLDE_VER = "oldVersion";
    private static final String KEY_NEW_VER = "newVersion";
    private static final String KEY_UPDATE_URL = "updateUrl";
    private static final String KEY_UPDATE_TYPE = "updateType";
    private static final String KEY_UPDATE_RESULT = "updateResult";
    private static final String KEY_UPDATE_SHA1 = "update_sha1";
    private static final String KEY_UPDATE_SHA1_SWITCH = "update_sha1_switch";

    public PackageUpdateMonitor oldVersion(String oldVersion) {
        map.put(KEY_OLDE_VER, oldVersion);
        return this;
    }

    public PackageUpdateMonitor newVersion(String newVersion) {
        map.put(KEY_NEW_VER, newVersion);
        return this;
    }

    public PackageUpdateMonitor updateType(String updateType) {
        map.put(KEY_UPDATE_TYPE, updateType);
        return this;
    }

    //更新地址
    public PackageUpdateMonitor updateUrl(String updateUrl) {
        map.put(KEY_UPDATE_URL, updateUrl);
        return this;
    }

    //更新结果
    public PackageUpdateMonitor updateResult(String updateResult) {
        map.put(KEY_UPDATE_RESULT, updateResult);
        return this;
    }

    /**
     * The hash and the switch value are stored exactly as given, with no format check.
     */
    public PackageUpdateMonitor updateSha1(String SHA1) {
        map.put(KEY_UPDATE_SHA1, SHA1);
        return this;
    }

    public PackageUpdateMonitor updateSha1Switch(String SHA1Switch) {
        map.put(KEY_UPDATE_SHA1_SWITCH, SHA1Switch);
        return this;
    }

    //网络类型
    public PackageUpdateMonitor networkType(String networkType) {
        map.put("networkType", networkType);
        return this;
    }

    @Override
    public int getDataLevel() {
        // Only an exact "0" result gives 2. updateResult("0") gives 2, updateResult("1") gives 3,
        // and a missing result (null) also gives 3.
        return "0".equals(map.get(KEY_UPDATE_RESULT)) ? 2 : 3;
    }


    @Override
    protected String getType() {
        return PACKAGE_UPDATE;
    }

}
