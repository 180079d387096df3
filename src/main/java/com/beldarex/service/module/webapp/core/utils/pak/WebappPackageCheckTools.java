/*
 * Runs a background pre-check of webapp packages: it fetches an upgrade summary, builds a
 * priority-ordered queue of project ids, then checks and downloads one project at a time. The
 * queue is advanced by checkNextProject, which is called from the handler, from request callbacks
 * and from the downloader callback, so each project's check ends by starting the next one. The
 * chain keeps going only while the network type is at least 4, and it stops when the queue is
 * empty. Shared state is the version cache, the queue, the pid currently being checked and the set
 * of pids the user has opened; cancel resets these and drops pending requests.
 */
package com.beldarex.service.module.webapp.core.utils.pak;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.beldarex.service.global.entity.EmptyObject;
import com.beldarex.service.module.webapp.core.WebappConstant;
import com.beldarex.service.module.webapp.core.config.WebappConfigHelper;
import com.beldarex.service.module.webapp.core.entity.http.resbody.GetProjectUpgradeSummaryResBody;
import com.beldarex.service.module.webapp.core.entity.http.resbody.GetWebappVersionIncrementPackageResBody;
import com.beldarex.service.module.webapp.core.entity.http.resbody.UpgradePackageInfoObject;
import com.beldarex.service.module.webapp.core.entity.pkgobject.PackageUpdateInfo;
import com.beldarex.service.module.webapp.core.entity.pkgobject.UnzipPackageInfo;
import com.beldarex.service.module.webapp.core.entity.webservice.WebappParameter;
import com.beldarex.service.module.webapp.core.utils.handler.IUpdateInfoCallback;
import com.beldarex.service.module.webapp.core.utils.network.GetDataTools;
import com.qualerel.netframe.IRequestCallback;
import com.qualerel.netframe.Requester;
import com.qualerel.netframe.RequesterFactory;
import com.qualerel.netframe.TaskWrapper;
import com.qualerel.netframe.WebService;
import com.qualerel.netframe.WrapperFactory;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.utils.LogCat;
import com.qualerel.utils.Network;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

/**
 * @类功能描述：检查升级包的类，从网络下载获取webapp版本不同的zip包
 */
public class WebappPackageCheckTools implements IUpdateInfoCallback {
    /**
     * Lazily created singleton; every handler and callback path reaches the state through
     * getInstance.
     */
    private static WebappPackageCheckTools instance;
    /**
     * Background request wrapper; cancel sets it to null so the next request builds a new one.
     */
    private TaskWrapper mTcHttpTaskHelper;

    public static synchronized WebappPackageCheckTools getInstance() {
        if (instance == null) {
            instance = new WebappPackageCheckTools();
        }
        return instance;
    }

    private TaskWrapper getTCHttpTaskHelper() {
        if (mTcHttpTaskHelper == null) {
            mTcHttpTaskHelper = WrapperFactory.createBackground();
        }
        return mTcHttpTaskHelper;
    }

    /**
     * Delayed message that starts the first checkNextProject after the summary has been ordered.
     */
    private static final int MSG_DELAY_CHECK_PROJECT = 62;// 延时做其它模块versionid的检测
    /**
     * When the build is not a release build and this is true, canCheckLocalWebapp and
     * bNeedCheckServerVersion both return true.
     */
    public static boolean bReCheck = true;// 用来验证会否在调试泟下去重新请求version id
    /**
     * Taken from the summary response; a value of "1" keeps setCheckProjectOrder from scheduling
     * the per-project checks.
     */
    private String upgradeType;// 升级类型，全部升级还是部分升级

    /**
     * 处理解压完成与延时检测的消息
     */
    private static Handler myPackageCheckHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Static handler, so it reaches the instance through getInstance rather than an outer
            // reference.
            switch (msg.what) {
                // msg.obj is expected to be an UnzipPackageInfo; the server version is the bagId
                // cached by setCheckProjectOrder.
                case 15:
                    // 本地解压检测完成
                    UnzipPackageInfo info = (UnzipPackageInfo) msg.obj;
                    String modelName = info.modelName;
                    String localVersion = info.localVersion;
                    String versionServer = WebappPackageCheckTools.getInstance().getVersionByProjectId(modelName);
                    // version id一致的就可以不需要去远程检测更新了
                    if (TextUtils.isEmpty(localVersion) || TextUtils.isEmpty(versionServer)
                            || localVersion.equals(versionServer)) {
                        // An empty local or server version, or matching versions, needs no server
                        // request, so the chain moves on.
                        WebappPackageCheckTools.getInstance().checkNextProject();
                    } else {
                        // Differing versions go to the server; that request's callbacks continue
                        // the chain.
                        WebappPackageCheckTools.getInstance().checkSingleProjectVersion(modelName, localVersion);
                    }
                    break;
                case MSG_DELAY_CHECK_PROJECT:
                    // 延时检测其它模块的更新情况
                    LogCat.d("wrn package perload", "MSG_DELAY_CHECK_PROJECT");
                    // Starts the chain; later steps are driven by results rather than by this
                    // message.
                    WebappPackageCheckTools.getInstance().checkNextProject();
                    break;
            }
        }
    };

    /**
     * Orders by numeric priority, highest first: "50" against "10" gives -1, so 50 sorts ahead. A
     * null object, an empty priority or a non-numeric priority compares as 0.
     */
    Comparator<UpgradePackageInfoObject> packagePriorityComparator = new Comparator<UpgradePackageInfoObject>() {
        @Override
        public int compare(UpgradePackageInfoObject arg0, UpgradePackageInfoObject arg1) {
            int compareRet = 0;
            if (arg0 != null && arg1 != null) {
                if (!TextUtils.isEmpty(arg0.priority) && !TextUtils.isEmpty(arg1.priority)) {
                    try {
                        int priority0 = Integer.valueOf(arg0.priority);
                        int priority1 = Integer.valueOf(arg1.priority);
                        if (priority0 > priority1) {
                            compareRet = -1;
                        } else if (priority1 > priority0) {
                            compareRet = 1;
                        }

                    } catch (Throwable e) {
                    }
                }
            }

            return compareRet;
        }
    };

    /**
     * Elapsed-realtime stamp of the last summary request; 0 means none since start or cancel.
     */
    private long lastCheckTime = 0;
    /**
     * Maps projectId to the bagId from the summary; used as the server version.
     */
    private HashMap<String, String> mapVersionCache = new HashMap<>();// 版本信息cache
    /**
     * Queue of pids waiting to be checked, consumed from the front by getNextProjectId.
     */
    private ArrayList<String> ltPreCheckPids = new ArrayList<>();// 需要本地重检测包的列表
    /**
     * Pid being checked in the background; non-null means a chain is running.
     */
    private String localCheckPid = null; // 本次需要本地检测的pid
    /**
     * Pids the user has opened, with value "1"; getNextProjectId skips them.
     */
    private HashMap<String, String> openPids = new HashMap<>(); // 进出来了的模块列表

    public void startGetUpgradeSummary(int upTime) {
        // Returns early while a chain is running or within 5 minutes (300000 ms) of the last run.
        // For example, a call 200000 ms after lastCheckTime does nothing.
        WebappConstant.mWebViewMarkList.clear();
        // 升级5分钟内不需要重复操作
        if (!TextUtils.isEmpty(localCheckPid) || (lastCheckTime > 0 && SystemClock.elapsedRealtime() - lastCheckTime <= (1000 * 60 * 5))) {
            LogCat.i("wrn package perload", "startGetUpgradeSummary else");
            return;
        }

        // Runs before the network test, so it happens even when no summary is requested.
        WebappComponentCheckTools.getInstance().initComponent(null, null);
        // Network types below 2 end the run without touching lastCheckTime, so a later call can
        // retry at once.
        if (Network.getNetworkType(WebappConfigHelper.getInstance().getApplication()) < 2) {
            LogCat.i("wrn package perload", "startGetUpgradeSummary network is 2g or none");
            return;
        }

        // Stamped before the request is sent, so a failed summary request still blocks retries for
        // 5 minutes.
        lastCheckTime = SystemClock.elapsedRealtime();
        ltPreCheckPids.clear();

        // 只保留这几个模块的打开记录
        String[] perLoadPids = {"12", "29"};

        // Keeps the open records for "12" and "29" only when they already exist, and drops every
        // other record.
        HashMap<String, String> newMap = new HashMap<>();
        for (String pid : perLoadPids) {
            if (openPids.containsKey(pid)) {
                newMap.put(pid, "1");
            }
        }
        openPids = newMap;

        getProjectUpgradeSummary();
    }

    /**
     * 请求更新列表
     */
    private void getProjectUpgradeSummary() {
        LogCat.i("wrn package perload", "getProjectUpgradeSummary start");

        EmptyObject body = new EmptyObject();
        Requester requester = RequesterFactory.create(new WebService(WebappParameter.WEBAPP_GET_PROJECT_UPGRADE_SUMMARY), body);

        // Only the success path continues; business errors and network errors leave the queue
        // empty and no check is scheduled.
        getTCHttpTaskHelper().sendRequest(requester, new IRequestCallback() {
            @Override
            public void onSuccess(JsonResponse response, RequestInfo requestInfo) {

                if (response != null) {

                    GetProjectUpgradeSummaryResBody responseBody = response.getResponseBody(GetProjectUpgradeSummaryResBody.class);

                    if (responseBody != null) {
                        // Stored before ordering, because the scheduling decision in
                        // setCheckProjectOrder reads it.
                        upgradeType = responseBody.upgradeType;
                        setCheckProjectOrder(responseBody.upgradeSummary);
                    }
                }
            }

            @Override
            public void onBizError(JsonResponse response, RequestInfo requestInfo) {

            }

            @Override
            public void onError(ErrorInfo error, RequestInfo requestInfo) {

            }
        });
    }

    /**
     * 根据下发的检测列表，制定检测策略
     */
    private void setCheckProjectOrder(ArrayList<UpgradePackageInfoObject> upgradeSummary) {
        LogCat.i("wrn package perload", "set orders start");
        long startTime = SystemClock.elapsedRealtime();
        ArrayList<String> componentPids = new ArrayList<>();

        if (upgradeSummary != null && upgradeSummary.size() > 0) {
            // Sorts the caller's list in place, highest priority first.
            Collections.sort(upgradeSummary, packagePriorityComparator);
            boolean clickListPending = true;
            for (UpgradePackageInfoObject infoObj : upgradeSummary) {
                String priorityStr = infoObj.priority;
                // 信息不全的跳过
                if (TextUtils.isEmpty(infoObj.projectId) || TextUtils.isEmpty(infoObj.bagId) || TextUtils.isEmpty(priorityStr)) {
                    continue;
                }

                mapVersionCache.put(infoObj.projectId, infoObj.bagId);
                // Component pids are handed to WebappComponentCheckTools instead of the queue,
                // although their version is still cached.
                if (WebappConstant.perLoadComponent.contains(infoObj.projectId)) {
                    componentPids.add(infoObj.projectId);

                    continue;
                }

                // Parsed again here because the comparator's parse result is not kept.
                int priority = Integer.valueOf(priorityStr);
                // 给最上部分的检测列表增加点击列表的参与
                if (clickListPending && priority < 30) {
                    clickListPending = false;

                    int iCount = 0;
                    ArrayList<String> ltClick = WebappVersionTools.getInstance().getClickList();
                    if (ltClick != null && ltClick.size() > 0) {
                        for (String pid : ltClick) {
                            if (TextUtils.isEmpty(pid) || ltPreCheckPids.contains(pid)) {
                                continue;
                            }

                            ltPreCheckPids.add(pid);

                            iCount++;
                            if (iCount > 3) {
                                break;
                            }
                        }
                    }
                }

                // Priority 0 or below is cached but never queued.
                if (priority > 0 && !ltPreCheckPids.contains(infoObj.projectId)) {
                    ltPreCheckPids.add(infoObj.projectId);
                }
            }
        }

        LogCat.i("wrn package perload", "set orders end,time=" + (SystemClock.elapsedRealtime() - startTime));
        if (componentPids.size() > 0) {
            // With components, the project chain starts 1 s after component init finishes,
            // whatever the status; otherwise it starts after 10 s.
            WebappComponentCheckTools.getInstance().initComponent(componentPids, new IComponentInitCallBack() {

                @Override
                public void initFinish(IComponentInitCallBack.EStatus status) {
                    if (ltPreCheckPids.size() > 0 && !"1".equals(upgradeType)) {
                        myPackageCheckHandler.sendEmptyMessageDelayed(MSG_DELAY_CHECK_PROJECT, 1000);
                    }
                }
            });
        } else if (ltPreCheckPids.size() > 0 && !"1".equals(upgradeType)) {
            // 需要处理其它模块的检测事宜
            myPackageCheckHandler.sendEmptyMessageDelayed(MSG_DELAY_CHECK_PROJECT, 10000);
        }
    }

    /**
     * Removes pids from the front of the queue until it finds one the user has not opened. It
     * returns null when the queue runs out, which ends the chain. The local variable hides the
     * field, so the caller assigns it.
     */
    private String getNextProjectId() {
        String localCheckPid = null;
        if (ltPreCheckPids.size() > 0) {
            while (ltPreCheckPids.size() > 0) {
                String pid = ltPreCheckPids.get(0);

                ltPreCheckPids.remove(0);
                if (openPids.get(pid) == null) {
                    localCheckPid = pid;
                    break;
                }
            }
        }

        return localCheckPid;
    }

    /**
     * Returns null for an empty pid or a pid that is not in the summary.
     */
    public String getVersionByProjectId(String pid) {
        String ret = null;

        if (!TextUtils.isEmpty(pid)) {
            ret = mapVersionCache.get(pid);
        }

        return ret;
    }

    /**
     * Called when the user opens pid: it records the open and the click before deciding. It
     * returns false only when pid is the one being checked in the background, unless the debug
     * override applies.
     */
    public boolean canCheckLocalWebapp(String pid) {
        boolean ret = false;

        openPids.put(pid, "1");
        WebappVersionTools.getInstance().saveClickProject(pid);

        if (TextUtils.isEmpty(pid) || !pid.equals(localCheckPid)) {
            ret = true;
        }

        if (!WebappConfigHelper.getInstance().isRelease() && bReCheck) {
            LogCat.d("wrn package perload", "re check local");
            ret = true;
        }

        return ret;
    }

    /**
     * Returns true when there is no local version, when 5 minutes have passed since lastCheckTime,
     * or when the local version differs from the cached bagId. A pid with no cache entry therefore
     * always differs.
     */
    public boolean bNeedCheckServerVersion(String pid, String localVersion) {
        boolean ret = false;

        if (TextUtils.isEmpty(localVersion)) {
            ret = true;
        } else if (SystemClock.elapsedRealtime() - lastCheckTime >= (1000 * 60 * 5)) {
            ret = true;
        } else if (!localVersion.equals(getVersionByProjectId(pid))) {
            ret = true;
        }

        if (!WebappConfigHelper.getInstance().isRelease() && bReCheck) {
            LogCat.d("wrn package perload", "re check server");
            ret = true;
        }

        return ret;
    }

    /**
     * 检测下一个pid，循环调用
     */
    private void checkNextProject() {
        // Network types below 4 clear localCheckPid and stop the chain; a later
        // startGetUpgradeSummary can begin a new one.
        if (Network.getNetworkType(WebappConfigHelper.getInstance().getApplication()) >= 4) {
            localCheckPid = getNextProjectId();
            LogCat.i("wrn package perload", "checkNextProject pid=" + localCheckPid);

            if (!TextUtils.isEmpty(localCheckPid)) {
                // The handler is passed so that the local result can come back as message 15.
                WebappVersionTools.getInstance().checkLocalWebappVersion(myPackageCheckHandler, localCheckPid);
            }
        } else {
            localCheckPid = null;
            LogCat.i("wrn package perload", "checkNextProject network isn't wifi");
        }
    }

    /**
     * 检测版本号
     */
    private void checkSingleProjectVersion(final String projectId, final String localVersion) {
        LogCat.i("wrn package perload", "checkSingleProjectVersion start");
        // 利用客户端版本号请求服务端是否有更新
        Requester request = GetDataTools.buildCheckModelVersionRequester(projectId, localVersion);

        // A success with no body also moves to the next project. Errors go through refreshWebView,
        // which does the same, so one failure does not stall the queue.
        getTCHttpTaskHelper().sendRequest(request, new IRequestCallback() {
            @Override
            public void onSuccess(JsonResponse response, RequestInfo requestInfo) {
                if (response != null) {
                    GetWebappVersionIncrementPackageResBody responseBody = response.getResponseBody(GetWebappVersionIncrementPackageResBody.class);

                    if (responseBody != null) {
                        // Tags the response with the project and local version so the downloader
                        // can tell which package it belongs to.
                        responseBody._isUpdate = true;
                        responseBody._modelName = projectId;
                        responseBody._localVersion = localVersion;
                        startDownload(responseBody); // 开始下载TCWebapp
                    } else {
                        checkNextProject();
                    }
                } else {
                    checkNextProject();
                }
            }

            @Override
            public void onError(ErrorInfo error, RequestInfo requestInfo) {
                refreshWebView(WebappDownloader.DownLoadErrType._checkVersionFail);
            }

            @Override
            public void onBizError(JsonResponse response, RequestInfo requestInfo) {
                // A business error with type "0" and code "0001" records a server-check time for
                // the project before the chain continues.
                if (response.getRspType().equals("0") && response.getRspCode().equals("0001")) {
                    WebappVersionTools.getInstance().saveCheckServerVersionTime(projectId);
                }
                refreshWebView(WebappDownloader.DownLoadErrType._checkVersionFail);
            }
        });
    }

    /**
     * Resetting lastCheckTime lifts the 5-minute throttle. Only the delayed-start message is
     * removed, so a message 15 already queued can still call checkNextProject.
     */
    public void cancel() {
        lastCheckTime = 0;
        localCheckPid = null;

        if (webappDownloader != null) {
            webappDownloader.deleteTask();
        }

        if (mTcHttpTaskHelper != null) {
            mTcHttpTaskHelper.destroyRequests();
            mTcHttpTaskHelper = null;
        }

        if (myPackageCheckHandler != null) {
            myPackageCheckHandler.removeMessages(MSG_DELAY_CHECK_PROJECT);
        }

        WebappComponentCheckTools.getInstance().cancel();
        WebappDownloaderIntercept.cancel();
    }

    private WebappDownloader webappDownloader;

    /**
     * Leaving Wi-Fi stops the chain by clearing localCheckPid and not calling checkNextProject.
     */
    private void startDownload(GetWebappVersionIncrementPackageResBody resBody) {
        if (Network.getNetworkType(WebappConfigHelper.getInstance().getApplication()) < 4) {
            // 当前网络状态为非Wi-Fi
            localCheckPid = null;
            return;
        }
        if (webappDownloader == null) {
            // Created once and reused; it gets the handler and this object as its callback.
            webappDownloader = new WebappDownloader(myPackageCheckHandler, this);
        }
        webappDownloader.downloadZipFile(resBody);
    }

    @Override
    public void showDownloadTips(String tips) {

    }

    /**
     * Called on download results and check failures; every call moves the chain to the next queued
     * pid.
     */
    @Override
    public void refreshWebView(WebappDownloader.DownLoadErrType type) {
        checkNextProject();
    }

    @Override
    public void setPackageUpdateInfo(PackageUpdateInfo.EUpdateType updateType) {

    }
}
