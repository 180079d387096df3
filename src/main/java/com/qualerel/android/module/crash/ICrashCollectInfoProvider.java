package com.qualerel.android.module.crash;

/** The app's side of each stored crash: who and what was running. */
public interface ICrashCollectInfoProvider {

    String appInfo();

    String customerInfo();
}
