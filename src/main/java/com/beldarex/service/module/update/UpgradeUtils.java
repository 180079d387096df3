/*
 * Process-wide holder for the latest upgrade response. requestUpgradeInfo sends the installed
 * version details; on success it keeps the parsed GetUpInfoResBody in memory and writes it to a
 * cache under CACHE_NAME. getUpgradeData returns the memory copy or, while that is null, reads the
 * cached one, so data from an earlier run is available before a new request completes. Every
 * callback result is passed on to the caller's callback when one is given.
 */
package com.beldarex.service.module.update;

import android.content.Context;
import android.content.pm.PackageManager;

import com.beldarex.BusinessTravelApplication;
import com.beldarex.service.component.activity.BaseActivity;
import com.beldarex.service.config.Config;
import com.beldarex.service.module.update.entity.reqbody.UpdateVersionReqBody;
import com.beldarex.service.module.update.entity.resbody.GetUpInfoResBody;
import com.beldarex.service.module.update.entity.webservice.UpdateParameter;
import com.beldarex.service.module.webapp.core.entity.webservice.CustomService;
import com.google.gson.reflect.TypeToken;
import com.qualerel.cache.Cache;
import com.qualerel.cache.CacheHandler;
import com.qualerel.netframe.IRequestCallback;
import com.qualerel.netframe.Requester;
import com.qualerel.netframe.RequesterFactory;
import com.qualerel.netframe.entity.CancelInfo;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.utils.AppUtils;

/**
 * 自动升级辅助类
 *
 */
public class UpgradeUtils {
    // 版本信息缓存文件名
    private static final String CACHE_NAME = "pre_" + UpdateParameter.GET_APP_UP_GINFO.serviceName();
    /**
     * Opened with the application instance, so it does not depend on the Context passed to
     * requestUpgradeInfo.
     */
    private CacheHandler mCacheHandler = Cache.with(BusinessTravelApplication.getInstance()).load().forever().dir("fejson");
    private GetUpInfoResBody mUpgradeData = null;

    // 静态内部类——单例模式
    private static class SingletonHolder {
        /**
         * The holder class loads lazily, so the instance and its first cache read are created on
         * the first getInstance call.
         */
        public static final UpgradeUtils INSTANCE = new UpgradeUtils();
    }

    public static UpgradeUtils getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 构造方法
     */
    private UpgradeUtils() {
        // mUpgradeData is still null here, so this call always reads the cached response.
        mUpgradeData = getUpgradeData();
    }

    /**
     * 获取Android客户端真正的版本号
     */
    public static String getVersionCode(Context context) {
        PackageManager pm = context.getPackageManager();
        String versionCode = "";
        try {
            // versionCode is the integer build number turned into a string; when the package
            // lookup fails the empty string is returned.
            versionCode = pm.getPackageInfo(context.getPackageName(), 0).versionCode + "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 获取应用程序升级数据
     */
    public void requestUpgradeInfo(Context context, final IRequestCallback callback) {
        CustomService service = new CustomService(UpdateParameter.GET_APP_UP_GINFO);
        UpdateVersionReqBody body = new UpdateVersionReqBody();
        body.versionNumber = Config.apiVersion;
        body.versionType = "android";
        body.systemCode = "tctmc";
        // Both the build number and the version name from AppUtils are sent, together with
        // Config.apiVersion as versionNumber.
        body.VersionCode = UpgradeUtils.getVersionCode(context);
        body.outVersionNumber = AppUtils.getVersion(context);
        // The request is later sent through the context cast to BaseActivity, so any other Context
        // fails with ClassCastException.
        Requester requester = RequesterFactory.create(service, body, GetUpInfoResBody.class);
        IRequestCallback requestCallback = new IRequestCallback() {
            @Override
            public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
                GetUpInfoResBody responseBody = (GetUpInfoResBody) jsonResponse.getPreParseResponseBody();
                // The memory copy and the cache are updated before the caller is told, so
                // getUpgradeData called from the caller's onSuccess returns this response.
                mUpgradeData = responseBody;
                mCacheHandler.name(CACHE_NAME).writeObject(responseBody);
                if (callback != null) {
                    callback.onSuccess(jsonResponse, requestInfo);
                }
            }

            @Override
            public void onBizError(JsonResponse jsonResponse, RequestInfo requestInfo) {
                // Business errors, like network errors and cancels below, run the base handling
                // and leave the stored data unchanged.
                super.onBizError(jsonResponse, requestInfo);
                if (callback != null) {
                    callback.onBizError(jsonResponse, requestInfo);
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                super.onError(errorInfo, requestInfo);
                if (callback != null) {
                    callback.onError(errorInfo, requestInfo);
                }
            }

            @Override
            public void onCanceled(CancelInfo cancelInfo) {
                super.onCanceled(cancelInfo);
                if (callback != null) {
                    callback.onCanceled(cancelInfo);
                }
            }
        };
        ((BaseActivity) context).sendRequest(requester, requestCallback);
    }

    /**
     * 获取缓存的升级数据
     *
     * @return
     */
    public GetUpInfoResBody getUpgradeData() {
        // Only a null memory copy triggers a cache read, so when the cache has nothing, each later
        // call reads it again.
        if (mUpgradeData == null) {
            mUpgradeData = (GetUpInfoResBody) mCacheHandler.name(CACHE_NAME).readObject(new TypeToken<GetUpInfoResBody>() {
            }.getType());
        }
        return mUpgradeData;
    }

}
