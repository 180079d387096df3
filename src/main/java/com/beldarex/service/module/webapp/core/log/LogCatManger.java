/*
 * A lazily created singleton that passes each webapp log entry to every registered IWebappLogCat
 * receiver. logHandler moves onto the UI thread of the webapp's activity, where log then calls
 * each receiver in list order.
 */
package com.beldarex.service.module.webapp.core.log;

import com.beldarex.service.module.webapp.core.utils.handler.IWebapp;

import java.util.ArrayList;

public class LogCatManger {
    private static LogCatManger logCatManger;
    private ArrayList<IWebappLogCat> iWebappLogCats = new ArrayList<>();

    public static synchronized LogCatManger getInstance() {
        if (logCatManger == null)
            logCatManger = new LogCatManger();
        return logCatManger;
    }

    /**
     * When no receiver is registered, nothing is posted at all. Any exception thrown while getting
     * the activity or posting the Runnable is swallowed, and the entry is dropped.
     */
    public void logHandler(final IWebapp iWebapp, final WebappLog webappLog) {
        if (iWebappLogCats.size() > 0) {
            try {
                iWebapp.getWebappActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        log(iWebapp, webappLog);
                    }
                });
            } catch (Exception e) {
            }
        }
    }

    public void log(IWebapp iWebapp, WebappLog webappLog) {
        for (IWebappLogCat cat : iWebappLogCats) {
            cat.log(iWebapp, webappLog);
        }
    }

    public enum ELogType {

        _h5_call("bridge请求"),
        _h5_callback("bridge回调"),
        _h5_trace("跟踪请求"),
        _h5_err_trace("异常跟踪请求"),
        _h5_get_data("接口请求"),
        _show_url("链接打印"),

        ;

        private String desc;

        ELogType(String desc) {
            this.desc = desc;
        }

        public String getDesc() {
            return desc;
        }
    }

}
