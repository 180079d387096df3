/*
 * Enum of gateway services. Each constant fixes a service name, a handler path used as the action,
 * and a cache option value, which the IParameter accessors return unchanged.
 */
package com.beldarex.service.module.webapp.core.entity.webservice;

import com.qualerel.netframe.serv.gateway.IParameter;

public enum WebappParameter implements IParameter {
    //根据项目名称获取默认分发包
    WEBAPP_VERSIONCHECK_V750("getwebappversionincrementpackagev750", "foundation/foundationhandler.ashx", 16),
    //公共的ImageUpload
    IMAGE_UPLOAD("ImageUpload", "common/General/ImageUploadHandler.ashx", 16),
    WEBAPP_GET_PROJECT_UPGRADE_SUMMARY("GetProjectUpgradeSummary", "foundation/foundationHandler.ashx", 16),
    /**
     * This lone semicolon ends the constant list, so each constant can keep a trailing comma.
     */
    ;

    private final String mServiceName;
    private final String mServiceAction;
    /**
     * All three constants pass 16, the value GetDataParamsObject uses when iscache is not "1".
     */
    private final int mCache;

    /**
     * constructor
     *
     * @param serviceName   service name
     * @param serviceAction action
     * @param cache         CacheOptions
     */
    WebappParameter(String serviceName, String serviceAction, int cache) {
        mServiceName = serviceName;
        mServiceAction = serviceAction;
        mCache = cache;
    }

    @Override
    public String serviceName() {
        return mServiceName;
    }

    @Override
    public String action() {
        return mServiceAction;
    }

    @Override
    public int cacheOptions() {
        return mCache;
    }
}
