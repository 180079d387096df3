package com.qualerel.track;

/** Posts one batch of track data to a url; returns the reply, or null when it was not delivered. */
public interface ITrackSender {

    String send(String url, String data);
}
