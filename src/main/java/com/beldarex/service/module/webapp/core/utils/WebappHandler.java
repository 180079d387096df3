/*
 * Loads a packaged web app into a web view, driven by messages posted to one Handler. A local
 * check comes first, then an optional server version check, then either a zip download or a load
 * of the unpacked files from disk. The shared PackageUpdateInfo record pInfo collects timings and
 * the final update outcome, and isLoadUrl makes refreshWebView load the page at most once, however
 * many paths reach it. Two delayed timeout messages race the version request and the download: for
 * the version check, whichever of the reply and the timeout first calls isCheckVersionOverTime
 * wins, while the download timeout acts only if the downloader reports it could cancel. Activity
 * results, lifecycle events, new intents and back presses are forwarded to the handlers the web
 * app has registered.
 */
package com.beldarex.service.module.webapp.core.utils;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.NetworkUtils;
import com.beldarex.service.module.network.HttpService;
import com.beldarex.service.module.webapp.core.WebappConstant;
import com.beldarex.service.module.webapp.core.bundledata.WebViewBundle;
import com.beldarex.service.module.webapp.core.config.WebappConfigHelper;
import com.beldarex.service.module.webapp.core.controller.loadview.ELoadViewState;
import com.beldarex.service.module.webapp.core.controller.loadview.OnLoadViewListener;
import com.beldarex.service.module.webapp.core.entity.http.resbody.GetWebappVersionIncrementPackageResBody;
import com.beldarex.service.module.webapp.core.entity.pkgobject.PackageUpdateInfo;
import com.beldarex.service.module.webapp.core.entity.pkgobject.UnzipPackageInfo;
import com.beldarex.service.module.webapp.core.utils.handler.IActivityHandler;
import com.beldarex.service.module.webapp.core.utils.handler.IBackPressedHandler;
import com.beldarex.service.module.webapp.core.utils.handler.IH5Callback;
import com.beldarex.service.module.webapp.core.utils.handler.ILifecycleHandler;
import com.beldarex.service.module.webapp.core.utils.handler.INewIntentHandler;
import com.beldarex.service.module.webapp.core.utils.handler.IUpdateInfoCallback;
import com.beldarex.service.module.webapp.core.utils.handler.IWebapp;
import com.beldarex.service.module.webapp.core.utils.handler.IWebappDataProvider;
import com.beldarex.service.module.webapp.core.utils.network.GetDataTools;
import com.beldarex.service.module.webapp.core.utils.pak.H5FileUtils;
import com.beldarex.service.module.webapp.core.utils.pak.WebappDownloader;
import com.beldarex.service.module.webapp.core.utils.pak.WebappDownloaderIntercept;
import com.beldarex.service.module.webapp.core.utils.pak.WebappPackageCheckTools;
import com.beldarex.service.module.webapp.core.utils.pak.WebappVersionTools;
import com.qualerel.netframe.IRequestCallback;
import com.qualerel.netframe.IRequestListener;
import com.qualerel.netframe.Requester;
import com.qualerel.netframe.entity.CancelInfo;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.utils.LogCat;
import com.qualerel.utils.Network;
import com.qualerel.utils.date.DateGetter;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * webapp更新处理类
 *
 */

public class WebappHandler implements IUpdateInfoCallback, IWebappDataProvider, IActivityHandler {
    /**
     * Message codes dispatched by the Handler built in getHandler: 15 and 16 start the server
     * version check and the local package check, and 61 and 66 are the timeouts armed by
     * setCheckVersionTimer and startDownload.
     */
    public final static int MSG_CHECK_WEBAPP_VERSION = 15;
    public final static int MSG_CHECK_LOCAL_WEBAPP = 16;
    public final static int MSG_VERSION_CHECK_TIMEOUT = 61;
    public final static int MSG_DELAY_CHECK_PROJECT = 62;
    public final static int MSG_CHECK_COMPONENT_INIT_CALLBACK = 63;
    public final static int MSG_DOWNLOAD_TIMEOUT = 66;
    private IWebapp iWebapp = null;
    /**
     * Delay in milliseconds (9 s) used for both the version-check timeout and the download
     * timeout.
     */
    private final int timeout = 9 * 1000;
    /**
     * Accumulates what happened to this load: version, timings, zip size and the final
     * eUpdateType. Its version field also decides isHasLocalModel, which is what lets the timeouts
     * take effect.
     */
    private PackageUpdateInfo pInfo = new PackageUpdateInfo();
    private WebViewBundle mWebViewBundle;
    private Handler mMsgHandler;
    private IH5Callback iH5Callback = null;
    private boolean bCheckVersionOverTime;
    /**
     * Latched to true in isDownLoadOverTime once a download was cancelled, and never reset.
     */
    private boolean bDownLoadOverTime = false;
    private WebappDownloader webappDownloader;
    /**
     * Set once a local page has been handed to the web view, after which refreshWebView only logs.
     */
    private boolean isLoadUrl = false;
    /**
     * Starts at -1, so the first onPause or onResume always notifies the page; after that only a
     * real state change does.
     */
    private int iViewState = -1;// 0 onPause,1 onResume

    public WebappHandler(IWebapp webViewFragment) {
        init(webViewFragment);
    }

    @Override
    public IH5Callback getIH5CallBack() {
        return iH5Callback;
    }

    @Override
    public void setIH5CallBack(IH5Callback iH5Callback) {
        this.iH5Callback = iH5Callback;
    }

    @Override
    public WebViewBundle getWebViewBundle() {
        return mWebViewBundle;
    }

    @Override
    public void setWebViewBundle(WebViewBundle bundle) {
        this.mWebViewBundle = bundle;
    }

    /**
     * new Handler() without a Looper binds to the current thread's Looper, so the handler must be
     * constructed on a thread that has one, normally the main thread.
     */
    private void init(IWebapp webViewFragment) {
        this.iWebapp = webViewFragment;
        mMsgHandler = getHandler();
    }

    /**
     * 请求数据的网络接口
     */
    private HttpService baseService;

    /**
     * Created lazily and shared by all requests so cancelRequest can cancel them together; after
     * cancelRequest nulls it, the next request gets a fresh service.
     */
    private synchronized HttpService getBaseService() {
        if (baseService == null) {
            baseService = new HttpService();
        }
        return baseService;
    }


    @Override
    public Handler getMsgHandler() {
        return mMsgHandler;
    }

    /**
     * 处理所有消息
     */
    private Handler getHandler() {
        // Every message is dropped once the activity is finishing or the web app reports it is
        // destroyed, so late timeouts or check results never touch a dead UI.
        return new Handler() {

            @Override
            public void handleMessage(Message msg) {
                if (iWebapp == null || iWebapp.getWebappActivity().isFinishing() || iWebapp.getIWebappInfo().isDestroy()) {
                    return;
                }

                switch (msg.what) {
                    case MSG_CHECK_WEBAPP_VERSION:
                        // 检查服务器版本
                        checkServerVersion(msg);
                        break;
                    case MSG_CHECK_LOCAL_WEBAPP:
                        // 检查本地webapp包有效性
                        checkLocalWebapp(msg);
                        break;
                    // Acts only when a local version exists and the server reply has not claimed
                    // the race; calling isCheckVersionOverTime here also marks the check over
                    // time, so a late reply is ignored and the local copy is loaded.
                    case MSG_VERSION_CHECK_TIMEOUT:
                        //version timeout
                        if (isHasLocalModel() && !isCheckVersionOverTime()) {
                            LogCat.i("wrn ", "check time out");
                            setCheckVersionInfo(null, PackageUpdateInfo.EUpdateType._checkTimeOut);
                            refreshWebView(WebappDownloader.DownLoadErrType._None);
                        }
                        break;
                    // Falls back to the local copy only if the download could actually be
                    // cancelled, which isDownLoadOverTime reports.
                    case MSG_DOWNLOAD_TIMEOUT:
                        //download timeout
                        if (isHasLocalModel() && isDownLoadOverTime()) {
                            LogCat.i("wrn ", "download timeout");
                            setCheckVersionInfo(null, PackageUpdateInfo.EUpdateType._downConnectTimeout);
                            refreshWebView(WebappDownloader.DownLoadErrType._None);
                        }
                        break;
                    default:
                        LogCat.e("wrn webapp", "unhandler id=" + msg.what);
                        break;
                }
            }

        };
    }

    /**
     * True only when pInfo.version is non-empty and not "0"; for example, version "0" counts as no
     * local package, so neither timeout acts and the user waits for the network result.
     */
    private boolean isHasLocalModel() {
        return pInfo != null && !TextUtils.isEmpty(pInfo.version) && !"0".equals(pInfo.version);
    }

    /**
     * A bundle carried in the message replaces the current one only if it names a model. The retry
     * from the error view sends an empty message, so the stored bundle is reused.
     */
    private void checkLocalWebapp(Message msg) {
        iWebapp.getWebappUIManager().getILoadView().updateLoadView(null, ELoadViewState.Loading, null);
        WebViewBundle webViewBundle = (WebViewBundle) msg.getData().getSerializable("webViewBundle");
        if (webViewBundle != null && !TextUtils.isEmpty(webViewBundle.modelName)) {
            this.mWebViewBundle = webViewBundle;
        }
        if (mWebViewBundle != null && !TextUtils.isEmpty(mWebViewBundle.modelName)) {
            // For the file open types the local package check runs asynchronously, and its result
            // comes back through the web app's message handler.
            if ("file".equals(mWebViewBundle.openType) || "file2".equals(mWebViewBundle.openType)) {
                if (WebappPackageCheckTools.getInstance().canCheckLocalWebapp(mWebViewBundle.modelName)) {
                    pInfo.lastTime = SystemClock.elapsedRealtime();
                    pInfo.modelName = mWebViewBundle.modelName;
                    WebappVersionTools.getInstance().checkLocalWebappVersion(iWebapp.getWebappMsgHandler(), mWebViewBundle.modelName);
                } else {
                    // When the check tool declines this model, modelName is cleared so
                    // saveWebappInstallInfo records nothing, and whatever is already on disk is
                    // loaded.
                    LogCat.i("wrn no check", mWebViewBundle.modelName + " checking");
                    pInfo.modelName = null;
                    refreshWebView(WebappDownloader.DownLoadErrType._None);
                }
            }
            //网页下载
            else {
                // Any other open type downloads the whole zip directly, with the prefix taken from
                // the bundle or, failing that, from the server.host system property.
                String downUrlPre = "";
                if (!TextUtils.isEmpty(mWebViewBundle.downLoadUrlPre)) {
                    downUrlPre = mWebViewBundle.downLoadUrlPre;
                } else {
                    downUrlPre = System.getProperty("server.host", "http://203.0.113.10:8010/") + "youlun/urltest/zip/";
                }
                // The timestamp query defeats caching; for example, prefix P and model "abc" give
                // P + "abc.zip?v=" plus the current millis.
                String downloadUrl = downUrlPre +
                        mWebViewBundle.modelName + ".zip?v=" + DateGetter.getInstance().timeMillis();
                GetWebappVersionIncrementPackageResBody inputBody = new GetWebappVersionIncrementPackageResBody();
                inputBody.md5 = "";
                inputBody.filePath = downloadUrl;
                // Version "0", an empty md5 and _isUpdate false mark a first full download, for
                // which startDownload arms no timeout.
                inputBody.dataVersion = "0";
                inputBody._isUpdate = false;
                inputBody._modelName = mWebViewBundle.modelName;
                startDownload(inputBody);
            }
        }
    }

    /**
     * Ignores messages whose obj is not an UnzipPackageInfo. It copies the local package facts
     * into pInfo, which enables the timeouts when a version exists. It then takes the first
     * matching branch: the server was already checked, a 2G network with a local version, no check
     * needed, or downloads currently ignored after a timeout with a local version. Each of these
     * loads the local copy; otherwise the server is asked.
     */
    private void checkServerVersion(Message msg) {
        iWebapp.getWebappUIManager().getILoadView().updateLoadView(null, ELoadViewState.Loading, null);
        if (msg.obj != null && msg.obj instanceof UnzipPackageInfo) {
            UnzipPackageInfo unzipPackageInfo = (UnzipPackageInfo) msg.obj;
            String modelName = unzipPackageInfo.modelName;
            String localVersion = unzipPackageInfo.localVersion;
            pInfo.isLocalUnZip = unzipPackageInfo.isLocalUnZip;
            pInfo.localPackageSize = unzipPackageInfo.localPackageSize;
            pInfo.version = localVersion;
            pInfo.unzipTime = pInfo.getTime();
            String type = Network.getNetWorkType(iWebapp.getWebappActivity());

            if (WebappVersionTools.getInstance().isCheckServerVersion(modelName)) {
                pInfo.modelName = null;
                refreshWebView(WebappDownloader.DownLoadErrType._None);
            } else if (!TextUtils.isEmpty(localVersion) && !"0".equals(localVersion) && "2G".equalsIgnoreCase(type)) {
                // 2g网络，有本地版本，不更新
                setPackageUpdateInfo(PackageUpdateInfo.EUpdateType._2GIgnoreCheke);
                refreshWebView(WebappDownloader.DownLoadErrType._None);
            } else if (!WebappPackageCheckTools.getInstance().bNeedCheckServerVersion(modelName, localVersion)) {
                // 当前版本是最新版本
                LogCat.i("wrn no check", modelName + " needn't check version");
                setPackageUpdateInfo(PackageUpdateInfo.EUpdateType._perCheckFinish);
                refreshWebView(WebappDownloader.DownLoadErrType._None);
            } else if (!TextUtils.isEmpty(localVersion)// 有本地的包，并且下载超时后忽略检查
                    && !"0".equals(localVersion)
                    && WebappDownloaderIntercept.isDownTimeoutIgnoreCheck()) {
                setPackageUpdateInfo(PackageUpdateInfo.EUpdateType._downTimeoutIgnoreCheck);
                refreshWebView(WebappDownloader.DownLoadErrType._None);
            } else {
                getWebappVersionIncrement(modelName, localVersion);
            }
        }
    }

    private void setCheckVersionTimer() {
        mMsgHandler.sendEmptyMessageDelayed(MSG_VERSION_CHECK_TIMEOUT, timeout);
    }

    /**
     * Returns the previous flag and, when a local version exists, sets it. The first caller
     * therefore gets false and every later caller gets true. Without a local version the flag
     * never sets, so replies are always handled and the timeout never acts.
     */
    private synchronized boolean isCheckVersionOverTime() {
        boolean check = bCheckVersionOverTime;
        if (isHasLocalModel()) {
            bCheckVersionOverTime = true;
        }

        return check;
    }

    /**
     * With a local version it asks the downloader to cancel; only on success is the task deleted,
     * the downloader dropped and the flag latched.
     */
    private synchronized boolean isDownLoadOverTime() {
        if (isHasLocalModel()) {
            if (webappDownloader.isCancelDownload()) {
                webappDownloader.deleteTask();
                webappDownloader = null;
                bDownLoadOverTime = true;
            }
        }

        return bDownLoadOverTime;
    }

    /**
     * 获取服务器当前版本，如果有更新，则网络下载
     */
    private void getWebappVersionIncrement(final String modelName, final String localVersion) {
        // The timer is armed before the request is sent, so the 9 s race covers the whole round
        // trip.
        setCheckVersionTimer();
        Requester requester = GetDataTools.buildCheckModelVersionRequester(modelName, localVersion);
        sendRequestWithNoDialog(requester, new IRequestCallback() {
            @Override
            public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
                // This call claims the race; if the timeout already fired, the reply is discarded.
                if (isCheckVersionOverTime() || jsonResponse == null) {
                    return;
                }
                GetWebappVersionIncrementPackageResBody resBody = jsonResponse.getResponseBody(GetWebappVersionIncrementPackageResBody.class);
                // A parsed body leads to a download marked as an update, which arms the download
                // timeout in startDownload.
                if (resBody != null) {
                    String serviceVersion = resBody.dataVersion;
                    setCheckVersionInfo(serviceVersion, null); // 设置检查后数据用于统计
                    resBody._isUpdate = true;
                    resBody._modelName = mWebViewBundle.modelName;
                    resBody._localVersion = localVersion;
                    startDownload(resBody);
                }
            }

            @Override
            public void onCanceled(CancelInfo cancelInfo) {
                super.onCanceled(cancelInfo);
            }

            @Override
            public void onBizError(JsonResponse response, RequestInfo requestInfo) {
                super.onBizError(response, requestInfo);
                // A failure arriving after the timeout is ignored, because the local copy has
                // already been loaded.
                if (isCheckVersionOverTime()) {
                    return;
                }

                // Response type "0" with code "0001" is treated as no update; the check time is
                // saved for this model, and every other business error counts as an update
                // failure.
                if (response.getRspType().equals("0") && response.getRspCode().equals("0001")) {
                    WebappVersionTools.getInstance().saveCheckServerVersionTime(mWebViewBundle.modelName);
                    setCheckVersionInfo(null, PackageUpdateInfo.EUpdateType._hasntUpdate);
                } else {
                    setCheckVersionInfo(null, PackageUpdateInfo.EUpdateType._getUpdateErr);
                }
                // Both outcomes end in refreshWebView, which loads whatever is on disk or shows
                // the error view.
                refreshWebView(WebappDownloader.DownLoadErrType._checkVersionFail);
            }

            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo url) {
                super.onError(errorInfo, url);
                if (isCheckVersionOverTime()) {
                    return;
                }
                setCheckVersionInfo(null, PackageUpdateInfo.EUpdateType._getUpdateErr);
                refreshWebView(WebappDownloader.DownLoadErrType._checkVersionFail);
            }

        });

    }

    /**
     * A non-empty server version is only stored; otherwise the given type becomes the outcome and
     * is saved. For example, ("12", null) leaves eUpdateType unchanged.
     */
    private void setCheckVersionInfo(String serviceVersion, PackageUpdateInfo.EUpdateType eUpdateType) {
        pInfo.checkTime = pInfo.getTime();
        if (!TextUtils.isEmpty(serviceVersion)) {
            pInfo.serviceVersion = serviceVersion;
        } else {
            pInfo.eUpdateType = eUpdateType;
            saveWebappInstallInfo();
        }
    }

    /**
     * Saves at most once per handler via bSave, and never when modelName is empty, so an outcome
     * recorded earlier wins over later ones such as the cancel in onDestroy.
     */
    private void saveWebappInstallInfo() {
        if (pInfo == null || mWebViewBundle == null || pInfo.bSave || TextUtils.isEmpty(pInfo.modelName)) {
            return;
        }
        pInfo.bSave = true;

        pInfo.toString();

    }

    /**
     * _downFinish only stamps downTime and returns without saving, and _unzipFinish stamps the
     * unzip time but keeps the current outcome. The error types and every other type become the
     * outcome, and all of these then try to save.
     */
    @Override
    public void setPackageUpdateInfo(PackageUpdateInfo.EUpdateType eUpdateType) {
        if (eUpdateType == null) {
            return;
        }
        if (eUpdateType == PackageUpdateInfo.EUpdateType._downFinish) {
            pInfo.downTime = pInfo.getTime();
            return;
        } else if (eUpdateType == PackageUpdateInfo.EUpdateType._downErr) {
            pInfo.eUpdateType = eUpdateType;
            pInfo.downTime = pInfo.getTime();
        } else if (eUpdateType == PackageUpdateInfo.EUpdateType._unzipFinish) {
            pInfo.downUnzipTime = pInfo.getTime();
        } else if (eUpdateType == PackageUpdateInfo.EUpdateType._unzipErr) {
            pInfo.eUpdateType = eUpdateType;
            pInfo.downUnzipTime = pInfo.getTime();
        } else {
            pInfo.eUpdateType = eUpdateType;
        }
        saveWebappInstallInfo();
    }

    @Override
    public void refreshWebView(WebappDownloader.DownLoadErrType errType) {
        if (mWebViewBundle != null) {
            if (isLoadUrl) {
                LogCat.i("wrn wv", "errType:" + errType.toString());
            } else {
                if (new File(H5FileUtils.getWebappDir(iWebapp.getWebappActivity()) + "/" + mWebViewBundle.modelName).exists()) {
                    isLoadUrl = true;
                    String url = "file://" + H5FileUtils.getWebappDir(iWebapp.getWebappActivity()) + "/" + mWebViewBundle.openPath;
                    iWebapp.getWebappUIManager().getWebappClientCallback().onPreLoadUrl(iWebapp, url);
                    iWebapp.getWebappUIManager().getILoadView().updateLoadView(null, ELoadViewState.Gone, null);
                    WebappConfigHelper.getInstance().parseURL(iWebapp.getWebappActivity(), url, iWebapp);
                } else {
                    // The tips text stays empty unless the device reports no connection.
                    String tips = "";
                    NetworkUtils.isAvailableByPing();
                    if (!NetworkUtils.isConnected()) {
                        tips = "哎呀~~,网络不给力";
                    }
                    iWebapp.getWebappUIManager().getILoadView().updateLoadView(tips, ELoadViewState.Error, new OnLoadViewListener() {
                        @Override
                        public void onRetry(View view) {
                            getMsgHandler().sendEmptyMessage(MSG_CHECK_LOCAL_WEBAPP);
                        }
                    });

                }
            }

        }
    }

    @Override
    public void showDownloadTips(String tips) {
        iWebapp.getWebappUIManager().getILoadView().updateLoadView(tips, ELoadViewState.Loading, null);
    }

    /**
     * 开始下载zip包
     */
    private void startDownload(GetWebappVersionIncrementPackageResBody resBody) {
        if (resBody == null) {
            return;
        }
        // One downloader is reused across calls until isDownLoadOverTime or onDestroy discards it.
        if (webappDownloader == null) {
            webappDownloader = new WebappDownloader(iWebapp.getWebappMsgHandler(), this);
        }
        // Only server updates get a download timeout; a first full download waits without one.
        if (resBody._isUpdate) {
            mMsgHandler.sendEmptyMessageDelayed(MSG_DOWNLOAD_TIMEOUT, timeout);
        }
        pInfo.zipSize = webappDownloader.downloadZipFile(resBody);
        pInfo.uzType = resBody._uzType;
    }

    /**
     * Results arriving after the activity is finishing or the web app is destroyed are dropped.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!iWebapp.getWebappActivity().isFinishing() && !iWebapp.getIWebappInfo().isDestroy()) {
            iWebapp.getWebappCallbackHandler().webappCallback(requestCode, resultCode, data);
        }
    }

    private void cancelRequest() {
        if (baseService != null) {
            baseService.cancelAllRequest();
            baseService = null;
        }
    }


    /**
     * Teardown order: destroy the web view, stop the download, remove both timeout messages so
     * they cannot fire, and cancel requests. The outcome is then marked _updateCancel, but the
     * save only happens if no outcome was saved before.
     */
    @Override
    public void onDestroy() {
        iH5Callback = null;
        iWebapp.getIWebViewProvider().destroyWebView();
        if (webappDownloader != null) {
            webappDownloader.deleteTask();
            webappDownloader.userQuit();
        }

        mMsgHandler.removeMessages(MSG_VERSION_CHECK_TIMEOUT);
        mMsgHandler.removeMessages(MSG_DOWNLOAD_TIMEOUT);
        cancelRequest();
        pInfo.eUpdateType = PackageUpdateInfo.EUpdateType._updateCancel;
        saveWebappInstallInfo();
        submitCompRecord();
        iWebapp.getWebappCallbackHandler().clearAllCallback();
        LogCat.i("wrn webapp", "webapp onDestroy");
    }

    /**
     * Called from both onPause and onDestroy; it resets the static counters in WebappConstant and
     * posts the collected data through ADFilterTools.
     */
    private void submitCompRecord(){
        if (mWebViewBundle != null) {
            String modelName = mWebViewBundle.modelName;
        }

        WebappConstant.sucCompRes = 0;
        WebappConstant.failCompRes = 0;
        WebappConstant.unComUrl = null;
        ADFilterTools.postADResData();

    }

    @Override
    public void onPause() {
        // The page gets the "tag_isStop" flag only on a change of state, while the registered
        // lifecycle handlers get every pause.
        if (iViewState != 0) {
            iViewState = 0;
            iWebapp.getWebappCallbackHandler().cbToH5("_tc_web_bar", "tag_isStop", null, null, "true");
        }
        List<ILifecycleHandler> lifecycleHandlers = iWebapp.getWebappCallbackHandler().getListH5LifecycleHandler();
        for (ILifecycleHandler lifecycleHandler : lifecycleHandlers) {
            lifecycleHandler.onPause();
        }

        submitCompRecord();
    }

    @Override
    public void onResume() {
        if (iViewState != 1) {
            iViewState = 1;
            iWebapp.getWebappCallbackHandler().cbToH5("_tc_web_bar", "tag_isStop", null, null, "false");
        }


        // The list's monitor is held while the registered handlers are resumed in order.
        ArrayList<ILifecycleHandler> listHandlers = iWebapp.getWebappCallbackHandler().getListH5LifecycleHandler();
        Iterator<ILifecycleHandler> handlerIterator = listHandlers.iterator();
        synchronized (listHandlers) {
            while (handlerIterator.hasNext()) {
                handlerIterator.next().onResume();
            }
        }
    }

    /**
     * Each registered handler receives every new intent; none can stop the others.
     */
    @Override
    public void onNewIntent(Intent intent) {
        List<INewIntentHandler> listHandlers = iWebapp.getWebappCallbackHandler().getListINewIntentHandler();
        for (INewIntentHandler newIntentHandler : listHandlers) {
            newIntentHandler.onNewIntent(intent);
        }
    }

    /**
     * The first registered handler that returns true consumes the press. Otherwise the web view
     * steps back through its history, and false leaves the press to the activity.
     */
    @Override
    public boolean onBackPressedHandled() {
        List<IBackPressedHandler> handlers = iWebapp.getWebappCallbackHandler().getListBackPressedHandler();
        for (IBackPressedHandler backPressedHandler : handlers) {
            boolean isAccept = backPressedHandler.onBackPressedHandled();
            if (isAccept)
                return isAccept;
        }
        if (iWebapp.getIWebViewProvider().canGoBack()) {
            iWebapp.getIWebViewProvider().goBack();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Does nothing here, as does dismissLoadingDialog; this handler shows loading only through the
     * load view.
     */
    @Override
    public void showLoadingDialog(String msg) {

    }

    @Override
    public void dismissLoadingDialog() {

    }

    /**
     * Goes through the shared lazy service, so cancelRequest in onDestroy can cancel it.
     */
    @Override
    public String sendRequestWithNoDialog(Requester requester, IRequestListener listener) {
       return getBaseService().request(requester,listener);
    }
}
