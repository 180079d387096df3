/*
 * Reports runtime permissions the user denied. The constructor stamps the creation time, and
 * onPermissionDenied collects the denied names into a list under "deny". report commits to the
 * Reporter only when at least one result was a denial, and getData writes the level and type into
 * the same map each time it is called.
 */
package com.qualerel.android.module.trace.monitor;

import android.content.pm.PackageManager;

import com.qualerel.android.module.trace.Reporter;
import com.qualerel.logsender.trace.IMonitor;
import com.qualerel.utils.date.DateGetter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PermissionDenyMonitor implements IMonitor {
    private static final String KEY_DENIED = "deny";

    private static final String KEY_TIME = "time";
    protected static final String TYPE = "type";
    protected static final String LEVEL = "level";
    protected HashMap<String, Object> map;
    private boolean mIsDenied = false;


    public PermissionDenyMonitor() {
        map = new HashMap<>();
        // The timestamp is taken at construction, not when report is called.
        map.put(KEY_TIME, String.valueOf(DateGetter.getInstance().timeMillis()));
    }

    @Override
    public Object getData() {
        map.put(LEVEL, String.valueOf(getDataLevel()));
        map.put(TYPE, getType());
        return map;
    }

    public void report() {
        if (mIsDenied) {
            Reporter.getInstance().commit(this);
        }
    }

    public void onPermissionDenied(String[] permissions, int[] grantResults) {
        List<String> permissionList = new ArrayList<>();
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                // Names lose the "android.permission." prefix, so android.permission.CAMERA is
                // stored as CAMERA. Both arrays are read at the same index, so permissions must be
                // at least as long as grantResults.
                permissionList.add(permissions[i].replace("android.permission.", ""));
                mIsDenied = true;
            }
        }
        // Each call replaces the earlier list, but mIsDenied, once set to true, stays true.
        map.put(KEY_DENIED, permissionList);
    }

    /**
     * 获取数据级别
     */
    @Override
    public int getDataLevel() {
        return 2;
    }

    /**
     * 获取类别
     */
    protected String getType() {
        return "permission";
    }
}
