/*
 * Builds hybrid package and page telemetry through TrendClient. Each public method creates a typed
 * trend with TrendClient.newTrend and fills fields for that event. Methods that call post() first
 * add shared device, network and app fields through fillHybridBaseTrendInfo.
 * formatTimeOrSizeTrendInfo turns durations, sizes and counts into range labels over the static
 * bucket tables, and postWebappData also passes the raw value through setVal. The URL helpers
 * split addresses into page, project, domain and site parts, and file URLs under the webapp
 * directory are shortened to their path relative to that directory.
 */
package com.beldarex.service.module.webapp.core.utils;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.beldarex.BusinessTravelApplication;
import com.beldarex.service.module.unique.RefUtils;
import com.beldarex.service.module.webapp.core.config.WebappConfigHelper;
import com.beldarex.service.module.webapp.core.entity.http.reqbody.SaveClientCrashReqBody;
import com.beldarex.service.module.webapp.core.entity.pkgobject.PackageUpdateInfo;
import com.beldarex.service.module.webapp.core.entity.utils.CheckURLResultObject;
import com.beldarex.service.module.webapp.core.utils.pak.H5FileUtils;
import com.qualerel.go.module.trend.hybrid.TrendHybridAdResource;
import com.qualerel.go.module.trend.hybrid.TrendHybridBase;
import com.qualerel.go.module.trend.hybrid.TrendHybridCommonModule;
import com.qualerel.go.module.trend.hybrid.TrendHybridCommonModuleExcept;
import com.qualerel.go.module.trend.hybrid.TrendHybridHttpsCheck;
import com.qualerel.go.module.trend.hybrid.TrendHybridPatchError;
import com.qualerel.go.module.trend.hybrid.TrendHybridUnknownInterface;
import com.qualerel.go.module.trend.hybrid.TrendHybridUpgradeCheck;
import com.qualerel.go.module.trend.hybrid.TrendHybridUpgradeDownload;
import com.qualerel.go.module.trend.hybrid.TrendHybridUpgradeLocalCheck;
import com.qualerel.go.module.trend.hybrid.TrendHybridUpgradeLocalZip;
import com.qualerel.go.module.trend.hybrid.TrendHybridUpgradeNewPkgZip;
import com.qualerel.go.module.trend.hybrid.TrendHybridUpgradeResult;
import com.qualerel.trend.TrendClient;
import com.qualerel.utils.LogCat;
import com.qualerel.utils.Network;
import com.qualerel.utils.string.StringConversionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * H5OTA
 * 
 */
public class WebappTrend {
    public static final String err_7z = "1";
    public static final String err_patch = "2";
    public static final String err_zipPatch = "3";
    public static final String err_7zPatch = "4";
    public static final String err_UzZip = "5";
    public static final String err_Uz7z = "6";

    /**
     * These are ascending lower bounds for unzip-time labels. The formatter stops at the first
     * bound above the value, so each table must stay sorted ascending.
     */
    private static int[] unzipTime = { 0, 20, 40, 60, 80, 100, 150, 200, 250, 300, 400, 500, 600,
        800, 1000, 1500, 2000, 4000, 6000, 10000 };
    /**
     * Size bounds are compared after scaling by the unit argument, which is 1024 where sizes are
     * passed. sendPatchError also uses this table, with unit 1, to bucket its success count.
     */
    private static int[] unzipSize = { 0, 20, 40, 60, 80, 100, 150, 200, 250, 300, 400, 500, 600,
        800, 1000 };
    /**
     * Bounds for download, check and HTTPS-check times. Anything at or above 10000 gets the label
     * ">=10000".
     */
    private static int[] downTime = { 0, 50, 100, 150, 200, 250, 300, 400, 500, 600, 800, 1000,
        1500, 2000, 3000, 4000, 5000, 6000, 8000, 10000 };

    /****
     * 包更新
     * 
     * @param info
     */
    public static void postWebappData(PackageUpdateInfo info) {
        // A null info sends nothing, not even the result trend.
        if (info == null)
            return;

        // 更新结果
        TrendHybridUpgradeResult trendInfo = TrendClient.newTrend(TrendHybridUpgradeResult.class);
        // The result trend is posted for every non-null info. Each timing trend below is posted
        // only when its own time string is non-empty.
        fillPackageUpdateBaseTrendInfo(trendInfo, info).post();// 发送

        // 下载耗时
        if (!TextUtils.isEmpty(info.downTime)) {
            TrendHybridUpgradeDownload trend = TrendClient.newTrend(TrendHybridUpgradeDownload.class);
            // zipSize and downTime are parsed with a default of 0, and a 0 makes the formatter
            // return null. Example: a zipSize of 150000 lies between 100*1024 and 150*1024, so it
            // is labeled "100-150".
            trend.packageSize(formatTimeOrSizeTrendInfo(unzipSize, StringConversionUtil.parseInt(info.zipSize, 0), 1024))
                    .downloadTime(formatTimeOrSizeTrendInfo(downTime, StringConversionUtil.parseInt(info.downTime, 0)));
            // setVal carries the raw time string alongside the bucketed label.
            fillPackageUpdateBaseTrendInfo(trend, info).setVal(info.downTime).post();// 发送
        }

        // 检测耗时
        if (!TextUtils.isEmpty(info.checkTime)) {
            TrendHybridUpgradeCheck trend = TrendClient.newTrend(TrendHybridUpgradeCheck.class);
            // Check time uses the downTime buckets, not a table of its own.
            trend.checkTime(formatTimeOrSizeTrendInfo(downTime, StringConversionUtil.parseInt(info.checkTime, 0)));
            fillPackageUpdateBaseTrendInfo(trend, info).setVal(info.checkTime).post();// 发送
        }

        // 解压打包
        if (!TextUtils.isEmpty(info.unzipTime)) {
            // isLocalUnZip decides which trend records unzipTime. Either a local-zip trend records
            // it together with the local package size, or a local-check trend files the same value
            // as checkTime using the unzipTime buckets.
            if (info.isLocalUnZip) {
                TrendHybridUpgradeLocalZip trend = TrendClient.newTrend(TrendHybridUpgradeLocalZip.class);
                // localPackageSize is already an int and is scaled by 1024 against unzipSize, the
                // same way as zipSize.
                trend.unzipTime(formatTimeOrSizeTrendInfo(unzipTime, StringConversionUtil.parseInt(info.unzipTime, 0))).packageSize(
                    formatTimeOrSizeTrendInfo(unzipSize, info.localPackageSize, 1024));
                fillPackageUpdateBaseTrendInfo(trend, info).setVal(info.unzipTime).post();// 发送
            } else {
                TrendHybridUpgradeLocalCheck trend = TrendClient.newTrend(TrendHybridUpgradeLocalCheck.class);
                trend.checkTime(formatTimeOrSizeTrendInfo(unzipTime, StringConversionUtil.parseInt(info.unzipTime, 0)));
                fillPackageUpdateBaseTrendInfo(trend, info).setVal(info.unzipTime).post();// 发送
            }
        }
        // 新包解压耗时
        if (!TextUtils.isEmpty(info.downUnzipTime)) {
            // New-package unzip time is posted separately from the local one, so a single info can
            // produce both trends.
            TrendHybridUpgradeNewPkgZip trend = TrendClient.newTrend(TrendHybridUpgradeNewPkgZip.class);
            trend.packageSize(formatTimeOrSizeTrendInfo(unzipSize, StringConversionUtil.parseInt(info.zipSize, 0), 1024)).unzipTime(
                formatTimeOrSizeTrendInfo(unzipTime, StringConversionUtil.parseInt(info.downUnzipTime, 0)));
            fillPackageUpdateBaseTrendInfo(trend, info).setVal(info.downUnzipTime).post();// 发送
        }
    }

    /**
     * Sends up to three records: a load value tagged with result "1", a diff value tagged with
     * "2", and a resource URL record. load and diff are skipped only when they equal "0" exactly,
     * so null or empty values are still posted as the value.
     */
    public static void postCompRecord(String load, String diff, String resource, String project) {
        if (!"0".equals(load)) {
            TrendHybridCommonModule loadTrend = TrendClient.newTrend(TrendHybridCommonModule.class);
            loadTrend.network(
                String.valueOf(Network.getNetworkType(BusinessTravelApplication.getInstance().getApplicationContext())))
                .version(WebappConfigHelper.getInstance().getVersionNumber())
                .versionType("android").result("1");
            fillHybridBaseTrendInfo(loadTrend).setVal(load).post();
        }
        if (!"0".equals(diff)) {
            TrendHybridCommonModule loadTrend = TrendClient.newTrend(TrendHybridCommonModule.class);
            loadTrend.network(
                String.valueOf(Network.getNetworkType(BusinessTravelApplication.getInstance().getApplicationContext())))
                .version(WebappConfigHelper.getInstance().getVersionNumber())
                .versionType("android").result("2");
            fillHybridBaseTrendInfo(loadTrend).setVal(diff).post();
        }

        if (!TextUtils.isEmpty(resource)) {
            String url = resource;
            if (url.startsWith("file")) {
                String webappFile = H5FileUtils.getWebappDir(BusinessTravelApplication.getInstance())+"/";
                url = url.replace("file://"+webappFile,"");
            }
            // A resource that is only the webapp directory leaves an empty string and is dropped
            // here. load and diff have already been posted at this point either way.
            if (TextUtils.isEmpty(url))
                return;
            // Unlike the load and diff records, this record carries no setVal.
            TrendHybridCommonModuleExcept loadTrend = TrendClient.newTrend(TrendHybridCommonModuleExcept.class);
            loadTrend.network(
                String.valueOf(Network.getNetworkType(BusinessTravelApplication.getInstance().getApplicationContext())))
                .version(WebappConfigHelper.getInstance().getVersionNumber())
                .versionType("android")
                .url(url)
                .project(TextUtils.isEmpty(project)?"":project);
            fillHybridBaseTrendInfo(loadTrend).post();
        }
    }

    /**
     * Builds one ad-resource trend for each index pair of enFrom and urls, stopping at the end of
     * the shorter list. The elapsed time of the whole pass is logged at the end.
     */
    public static void postAdResList(ArrayList<String> enFrom, ArrayList<String> urls) {
        long start = SystemClock.elapsedRealtime();
        if (enFrom != null && enFrom.size() > 0) {
            if(urls != null && urls.size() > 0){
                for (int i = 0; i < enFrom.size() && i < urls.size(); i++) {
                    String url = urls.get(i);
                    if (TextUtils.isEmpty(url))
                        continue;
                    url = url.split("\\?")[0];
                    TrendHybridAdResource log = TrendClient.newTrend(TrendHybridAdResource.class);
                    String from = enFrom.get(i);
                    if (from == null)
                        from = "";
                    log.resource(url);
                    String[] urlStrs = url.split("/");
                    // With fewer than three parts there is no host, so only resource is set on the
                    // trend.
                    if (urlStrs.length >= 3) {
                        String protocol = urlStrs[0];
                        String domain = urlStrs[2];
                        String site = "";
                        if (urlStrs.length >= 5) {
                            site = urlStrs[3];
                        }
                        log.website(protocol + "//" + domain + (TextUtils.isEmpty(site) ? "" : "/" + site))
                                .domain(protocol + "//" + domain);
                        String project = "";
                        // Page URLs inside the webapp directory become relative paths, and the
                        // first segment of that path becomes the project name.
                        if (from.startsWith("file")) {
                            String webappFile = H5FileUtils.getWebappDir(BusinessTravelApplication.getInstance())+"/";
                            from = from.replace("file://"+webappFile,"");
                            if(!TextUtils.isEmpty(from)){
                                String[] fromStr = from.split("/");
                                project = fromStr[0];
                            }
                        }
                        log.page(from);
                        String fromUrl = "";
                        String[] fromStrs = from.split("/");
                        // pageSite is built only when no project was found, using the same host
                        // and site rules as the resource URL.
                        if (TextUtils.isEmpty(project) && fromStrs.length >= 3) {
                            String fromProtocol = fromStrs[0];
                            String fromDomain = fromStrs[2];
                            String fromSite = "";
                            if (fromStrs.length >= 5) {
                                fromSite = fromStrs[3];
                            }
                            fromUrl = fromProtocol + "//" + fromDomain + (TextUtils.isEmpty(fromSite) ? "" : "/" + fromSite);
                        }
                        log.pageSite(fromUrl).project(TextUtils.isEmpty(project)?"":project);
                    }
                }
            }
        }
        start = SystemClock.elapsedRealtime() - start;
        LogCat.i("wrn ad", "time:" + start);
    }

    public static void postPageMap(HashMap<String, String> resMap) {
        if (resMap != null && resMap.size() > 0) {
            for (Map.Entry<String, String> set : resMap.entrySet()) {
                if (set == null || TextUtils.isEmpty(set.getKey()))
                    continue;
                String resKey = set.getValue();
                if (TextUtils.isEmpty(resKey))
                    continue;
            }
        }
    }

    /**
     * 打点：webview未知接口
     * 
     * @param urlFrom
     * @param reqUrl
     */
    public static void sendWebviewUnknownInterface(String urlFrom, String reqUrl) {
        // An empty reqUrl builds nothing. An empty urlFrom only leaves the page fields empty.
        if (TextUtils.isEmpty(reqUrl))
            return;
        try {
            TrendHybridUnknownInterface log = TrendClient.newTrend(TrendHybridUnknownInterface.class);
            ArrayList<String> fromStr = analyseUrl(urlFrom);
            // analyseUrl returns [url, project, domain, subdir]. The page fields take all four,
            // while the request fields skip the project entry.
            if (fromStr != null && fromStr.size() >= 4) {
                log.pageName(fromStr.get(0)).pageModel(fromStr.get(1)).pageDomain(fromStr.get(2))
                        .pageSite(fromStr.get(3));
            } else {
                log.pageName("").pageModel("").pageDomain("").pageSite("");
            }

            ArrayList<String> urlStr = analyseUrl(reqUrl);
            if (urlStr != null && urlStr.size() >= 4) {
                log.reqUrl(urlStr.get(0)).urlDomain(urlStr.get(2)).urlSite(urlStr.get(3));
            } else {
                log.reqUrl("").urlDomain("").urlSite("");
            }
        } catch (Exception e) {
        }
    }

    public static void sendWebviewNetError(SaveClientCrashReqBody body) {
        if (body == null)
            return;
    }

    /**
     * 打点：押包失败
     * 
     * @param errType 错误类型
     * @param success 成功解压文件的总数
     */
    public static void sendPatchError(String errType, String success) {
        // This short form leaves patchErr, project and both versions empty.
        sendPatchError(errType, success, "", "", "", "");
    }

    public static void sendPatchError(String errType, String success, String patchErr, String project,
        String curVersion, String baseVersion) {
        try {
            TrendHybridPatchError log = TrendClient.newTrend(TrendHybridPatchError.class);
            // success is parsed as a count with default 0 and bucketed by unzipSize with unit 1. A
            // value of 0 or an unparsable value gives a null label, and 45 gives "40-60".
            log.errType(errType).successCount(formatTimeOrSizeTrendInfo(unzipSize, StringConversionUtil.parseInt(success, 0)))
                    .patchErr(TextUtils.isEmpty(patchErr)?"":patchErr)
                    .project(TextUtils.isEmpty(project)?"":project)
                    .localVersion(TextUtils.isEmpty(curVersion)?"":curVersion)
                    .serverVersion(TextUtils.isEmpty(baseVersion)?"":baseVersion);
        } catch (Exception e) {
        }
    }

    /**
     * Returns four strings in the order url, project, domain, subdir, with "" for any part that is
     * not found. An empty input gives an empty list instead.
     */
    public static ArrayList<String> analyseUrl(String urlStr) {
        ArrayList<String> urlArray = new ArrayList<String>();
        if(TextUtils.isEmpty(urlStr))
            return urlArray;
        String url = null, project = null, domain = null, subdir = null;
        // A file URL under the webapp directory yields its relative path, and the first segment of
        // that path becomes the project. domain and subdir stay empty, and a file URL outside that
        // directory keeps its full text.
        if (urlStr.startsWith("file")) {
            String dir = H5FileUtils.getWebappDir(WebappConfigHelper.getInstance().getApplication())+"/";
            url = urlStr.replace("file://"+dir,"");
            if (!TextUtils.isEmpty(url)) {
                project = url.split("/")[0];
            }
        } else {
            url = urlStr.split("\\?")[0];
            String[] urlStrs = url.split("/");
            if (urlStrs.length >= 3) {
                String protocol = urlStrs[0];
                String domain0 = urlStrs[1];
                String domain1 = urlStrs[2];
                String site = "";
                if (urlStrs.length >= 5) {
                    site = urlStrs[3];
                }
                domain = protocol + "/" + domain0 + "/" + domain1;
                subdir = domain + (TextUtils.isEmpty(site) ? "" : "/" + site);
            }
        }
        
        urlArray.add(TextUtils.isEmpty(url)?"":url);
        urlArray.add(TextUtils.isEmpty(project)?"":project);
        urlArray.add(TextUtils.isEmpty(domain)?"":domain);
        urlArray.add(TextUtils.isEmpty(subdir)?"":subdir);
        return urlArray;
    }

    /**
     * Each item gets its own trend with the bucketed time, the URL as domain, the response code
     * and the SIM operator.
     */
    public static void sendHttpsCheckInfo(ArrayList<CheckURLResultObject> resultList) {

        if (resultList == null || resultList.size() == 0) {
            return;
        }

        try {
            for (CheckURLResultObject item : resultList) {
                if (item == null)
                    continue;
                TelephonyManager telephonyManager = (TelephonyManager) BusinessTravelApplication.getInstance().getSystemService(
                    Context.TELEPHONY_SERVICE);
                // The operator code is read only when the SIM state is ready. A missing
                // TelephonyManager gives a state of -1 and an empty carrier.
                int simState = telephonyManager == null ? -1 : telephonyManager.getSimState();
                String simOperator = "";
                if (simState == TelephonyManager.SIM_STATE_READY) {
                    simOperator = telephonyManager.getSimOperator();
                }
                if (simOperator == null)
                    simOperator = "";
                simOperator = String.valueOf(simOperator);
                TrendHybridHttpsCheck log = TrendClient.newTrend(TrendHybridHttpsCheck.class);
                // item.time is cast to int before it is bucketed with the downTime table.
                log.time(formatTimeOrSizeTrendInfo(downTime, (int) item.time)).domain(item.url)
                        .httpCode(item.responseCode + "").carrier(simOperator);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 封装一些基本的公共信息
     * 
     * @param trend
     * @return
     */
    private static TrendHybridBase fillHybridBaseTrendInfo(TrendHybridBase trend) {
        // Adds the device model, OS release, SDK level, ref id, release flag ("true" or "false"),
        // SIM operator type and city to the trend, and returns the same object so calls can be
        // chained.
        if (trend == null)
            return null;

        String deviceName = Build.MODEL;
        String osName = Build.VERSION.RELEASE;
        // Null or empty build strings become "".
        deviceName = TextUtils.isEmpty(deviceName) ? "" : deviceName;
        osName = TextUtils.isEmpty(osName) ? "" : osName;

        trend.deviceName(deviceName).osName(osName).sdkVersion(String.valueOf(Build.VERSION.SDK_INT))
                .refID(RefUtils.getRefId(BusinessTravelApplication.getInstance()))
                .isRelease(WebappConfigHelper.getInstance().isRelease() + "")
                .netProvider(
                    String.valueOf(Network.getSimOperatorType(BusinessTravelApplication.getInstance().getApplicationContext())))
                .city(WebappConfigHelper.getInstance().getCityName());

        return trend;
    }

    /**
     * 包跟新相关的数据
     * 
     * @param trend
     * @param packageInfo
     * @return
     */
    private static TrendHybridBase fillPackageUpdateBaseTrendInfo(
        TrendHybridUpgradeResult trend, PackageUpdateInfo packageInfo) {
        // Sets the package fields (project, versions, uzType, network, and updateType as result),
        // then hands off to fillHybridBaseTrendInfo for the shared fields. The download, check and
        // unzip trends are passed here too, so each of them is a subtype of
        // TrendHybridUpgradeResult.
        if (trend == null)
            return null;

        return fillHybridBaseTrendInfo(trend.project(packageInfo.modelName)
            .version(WebappConfigHelper.getInstance().getVersionNumber()).versionType("android")
            .network(String.valueOf(Network.getNetworkType(BusinessTravelApplication.getInstance().getApplicationContext())))
            .localVersion(packageInfo.version).serverVersion(packageInfo.serviceVersion)
            .uzType(TextUtils.isEmpty(packageInfo.uzType) ? "" : packageInfo.uzType)
            .result(packageInfo.updateType));

    }

    /**
     * 单位为1的重载方法
     * 
     * @param span
     * @param timeSpan
     * @return
     */
    private static String formatTimeOrSizeTrendInfo(int[] span, int timeSpan) {
        return formatTimeOrSizeTrendInfo(span, timeSpan, 1);
    }

    /**
     * Maps a value to a range label. Bounds are scaled by unit for the comparison but shown
     * unscaled in the label. A zero value, or a null or empty table, returns null. Example with
     * downTime and unit 1: 120 passes 0, 50 and 100 and stops at 150, giving "100-150", while
     * 20000 passes every bound and gives ">=10000".
     */
    private static String formatTimeOrSizeTrendInfo(int[] span, int timeSpan, int unit) {
        if (span == null || span.length == 0 || timeSpan == 0)
            return null;

        int timeMaxPos = 0, timeMinPos = 0;

        // 找到最后一个不大于该值的区间下限，遇到第一个大于该值的下限即停止
        int idx = 0;
        for (int size = span.length; idx < size; idx++) {
            // When the loop ends, timeMinPos holds the last bound at or below the value, and idx
            // holds the first bound above it, or span.length when no bound is above it.
            if (timeSpan >= span[idx] * unit) {
                timeMinPos = idx;
            } else {
                break;
            }
        }
        // When no bound is above the value, both positions are equal and the label is ">=". The
        // label is "<" when the first bound is already above the value, as with a negative input
        // and these tables.
        timeMaxPos = idx < span.length ? idx : timeMinPos;

        // 格式为：<x、x-y 或 >=z
        if (timeMinPos == 0 && timeMaxPos == 0)
            return "<" + span[timeMaxPos];
        else if (timeMaxPos == timeMinPos)
            return ">=" + span[timeMaxPos];
        else
            return span[timeMinPos] + "-" + span[timeMaxPos];
    }
}
