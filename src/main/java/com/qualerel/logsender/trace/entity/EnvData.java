/*
 * Built per batch, it merges fixed Build fields with the provider's four values into one
 * serializable object.
 */
package com.qualerel.logsender.trace.entity;

import android.os.Build;

import com.qualerel.logsender.trace.IEnvProvider;

/** Client information sent with each trace batch. */
public class EnvData {

    public String platform = "android";
    /**
     * Build values are read when each instance is created.
     */
    public String osVersion = Build.VERSION.RELEASE;
    public String model = Build.MODEL;
    public String appVersion;
    public String deviceId;
    public String memberId;
    public String networkType;

    public EnvData(IEnvProvider provider) {
        // A null provider leaves the four provider fields null.
        if (provider != null) {
            appVersion = provider.appVersion();
            deviceId = provider.deviceId();
            memberId = provider.memberId();
            networkType = provider.networkType();
        }
    }
}
