package com.qualerel.android.module.crash.entity.obj;

/** rk: process remark, t: crash time (millis), st: stack traces, tp: thread. */
public class ErrorInfo {

    public String rk;
    public String t;
    public String st;
    public String tp;
}
