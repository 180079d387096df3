/*
 * A serializable record of one webapp log entry, stamped with the current date-time as a string
 * when it is constructed.
 */
package com.beldarex.service.module.webapp.core.log;

import com.qualerel.utils.date.DateTimeUtils;

import java.io.Serializable;

public class WebappLog implements Serializable {
    public String time;
    public LogCatManger.ELogType type;
    public String summary;
    public String details;
    public String key;

    /**
     * Type, summary, details and key stay null here; only the timestamp is set.
     */
    public WebappLog() {
        time = DateTimeUtils.getNowDateAsString();
    }

    public WebappLog(LogCatManger.ELogType type, String summary, String details, String key) {
        this.type = type;
        this.summary = summary;
        this.details = details;
        this.key = key;

        time = DateTimeUtils.getNowDateAsString();
    }
}
