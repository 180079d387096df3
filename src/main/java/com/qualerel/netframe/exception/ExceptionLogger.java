package com.qualerel.netframe.exception;

import android.util.Log;

import com.qualerel.utils.LogCat;

/**
 * Logs an exception that the caller handles, with its stack trace.
 */
public class ExceptionLogger {

    public static void errLogger(Throwable e) {
        LogCat.e("exception", Log.getStackTraceString(e));
    }
}
