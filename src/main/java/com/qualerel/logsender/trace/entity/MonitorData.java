package com.qualerel.logsender.trace.entity;

import java.util.ArrayList;

/** One trace batch: the records and the client they come from. */
public class MonitorData {

    public ArrayList<Object> dataList;
    public EnvData clientInfo;
}
