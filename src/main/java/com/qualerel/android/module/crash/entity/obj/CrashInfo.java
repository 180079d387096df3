package com.qualerel.android.module.crash.entity.obj;

/** One crash as stored by CrashStorage and sent by CrashReport; rt is when it was read back. */
public class CrashInfo {

    public String appInfo;
    public String customerInfo;
    public ErrorInfo errorInfo;
    public String rt;
}
