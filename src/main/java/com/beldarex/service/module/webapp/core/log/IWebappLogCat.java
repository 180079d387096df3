/*
 * Receiver contract for webapp log entries, given either as a built WebappLog or as its separate
 * fields.
 */
package com.beldarex.service.module.webapp.core.log;

import com.beldarex.service.module.webapp.core.utils.handler.IWebapp;

public interface IWebappLogCat {

    void log(IWebapp iWebapp, WebappLog webappLog);

    void log(IWebapp iWebapp, LogCatManger.ELogType type, String summary, String details, String key);
}
