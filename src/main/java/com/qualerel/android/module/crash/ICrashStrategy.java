package com.qualerel.android.module.crash;

import android.content.Context;

/** The app's own crash handling, called by CrashCollection and CrashHandler. */
public interface ICrashStrategy {

    void onInit(Context context);

    void onCatchException(Thread thread, Throwable ex);
}
