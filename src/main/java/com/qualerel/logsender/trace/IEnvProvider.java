package com.qualerel.logsender.trace;

/** The app's side of each trace batch's client information. */
public interface IEnvProvider {

    String appVersion();

    String deviceId();

    String memberId();

    String networkType();
}
