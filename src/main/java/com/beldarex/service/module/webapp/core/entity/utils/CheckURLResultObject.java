/*
 * Result of a URL check: the URL, a time value and a response code.
 */
package com.beldarex.service.module.webapp.core.entity.utils;

public class CheckURLResultObject {
    public String url;
    public long time;
    public int responseCode;
}
