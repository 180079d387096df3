/*
 * Records which page made a request, with the page name, service name and network type, under the
 * reqpage type. The data level is always 2, and each setter returns this so calls can be chained.
 */
package com.qualerel.android.module.trace.monitor;

/**
 * request page类型数据
 */
public class RequestPageMonitor extends AbstractMonitor {
    private static final String TYPE_REQ_PAGE = "reqpage";
    private static final String KEY_PAGE_NAME = "pageName";
    private static final String KEY_SERVICE_NAME = "serviceName";

    public RequestPageMonitor pageName(String pageName) {
        map.put(KEY_PAGE_NAME, pageName);
        return this;
    }

    public RequestPageMonitor serviceName(String serviceName) {
        map.put(KEY_SERVICE_NAME, serviceName);
        return this;
    }

    public RequestPageMonitor networkType(String type) {
        map.put("networkType", type);
        return this;
    }

    @Override
    public int getDataLevel() {
        return 2;
    }


    @Override
    protected String getType() {
        return TYPE_REQ_PAGE;
    }

}
