package com.qualerel.android.module.trace.entity;

/** A location record as LocationMonitor reports it; level is its data level as text. */
public class LocationTraceEntity {

    public String level;
}
