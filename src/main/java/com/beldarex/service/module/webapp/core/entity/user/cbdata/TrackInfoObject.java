/*
 * Tracking identifiers: a tag, session id and count, app key and version.
 */
package com.beldarex.service.module.webapp.core.entity.user.cbdata;

public class TrackInfoObject {
    public String trackTag;
    public String sessionId;
    public String sessionCount;
    public String appKey;
    public String appVersion;
}
