package com.qualerel.logsender.trace.entity;

/** What the trace endpoint receives: a batch id and the batch as JSON text. */
public class ReqData {

    public String uuid;
    public String data;
}
