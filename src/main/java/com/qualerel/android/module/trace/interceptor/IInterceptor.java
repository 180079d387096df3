package com.qualerel.android.module.trace.interceptor;

import com.qualerel.logsender.trace.IMonitor;

/** Decides whether a trace record is held back. */
public interface IInterceptor {

    boolean intercept(IMonitor monitor);
}
