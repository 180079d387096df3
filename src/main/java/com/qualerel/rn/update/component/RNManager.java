/*
 * Drives one React Native project page: it decides whether a usable local bundle exists, adopts a
 * pooled ReactInstanceManager or builds one, and loads the project bundle on top of a shared
 * common bundle, while asking a server for newer project and common packages. The usual order is
 * construction, setReactNativeHost, setParameters and setCallBack, then startWithBuilder, whose
 * dispatcher check leads to initialize, which may call prepareBundle and queryUpdate. The project
 * query and the common query each set a readiness flag (packageReady, commonReady) from their
 * callbacks, and notifyIfReady reports success only once both are true. Resume, pause and destroy
 * come from the host lifecycle; activity results are queued in pendingResult and sent to JS as a
 * "pageCallBack" event once the page is resumed.
 */
package com.qualerel.rn.update.component;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import json.gson.JsonHelper;
import request.core.ForegroundTasks;
import request.core.Request2;
import request.core.RequestListenerAdapter;
import app.rn.update.RnUpdateConfig;
import com.qualerel.rn.update.RNConfig;
import rn.update.BundleVerifier;
import rn.update.UpdateDispatcher;
import rn.update.UpdateQuery;
import app.rn.host.BaseReactNativeHost;
import app.rn.host.DownloadStateRegistry;
import app.rn.host.LoadStateStore;
import app.rn.host.RnErrorHandler;
import app.rn.host.callback.UpdateCallbackImpl;
import rn.instance.InstanceEntry;
import rn.instance.InstanceManager;
import app.update.support.BundleConverter;
import app.update.support.PathManager;
import app.update.support.ReferenceUtil;
import app.cache.io.FileUtils2;
import app.util2.Logger;
import app.util2.Reflect;
import app.parse.ParseUtils;
import app.view.StatusBarUtils;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactInstanceManagerBuilder;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.CatalystInstanceImpl;
import com.facebook.react.bridge.JSBundleLoader;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.qualerel.netframe.TaskWrapper;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.netframe.serv.gateway.IParameter;
import com.qualerel.rn.update.IUpdateCallBack;
import com.qualerel.rn.update.component.prestrain.ReactInstanceLoadedCallBack;
import com.qualerel.rn.update.entity.obj.DownType;
import com.qualerel.rn.update.entity.obj.ErrInfoWrap;
import com.qualerel.rn.update.entity.obj.FetchResultItem;
import com.qualerel.rn.update.entity.obj.ReferenceInfo;
import com.qualerel.rn.update.entity.reqbody.RNUpdateQueryReqBody;
import com.qualerel.rn.update.entity.resBody.RNUpdateQueryResBody;
import com.qualerel.rn.update.exception.OperateFileException;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * 工程管理类
 * 负责单个工程的更新与加载
 */
public class RNManager implements IJSLoadListener {

    /**
     * Cleared at the start of each queryUpdate and set when a project download succeeds; when both
     * readiness flags turn true while it is set, notifyIfReady calls PathManager.switchDir for
     * this project.
     */
    private boolean needClearCache;

    /**
     * 结果对象包装类
     */
    private class ResultWrapper {
        /**
         * 请求码
         */
        int requestCode;
        /**
         * 响应码
         */
        int resultCode;
        /**
         * 返回的数据
         */
        Intent data;

        ResultWrapper(int requestCode, int resultCode, Intent data) {
            this.requestCode = requestCode;
            this.resultCode = resultCode;
            this.data = data;
        }
    }

    /**
     * Registered with DownStateMap in initialize when the project's download state is active, so a
     * download already running for the same projectId reports here instead of this manager
     * querying again; destroy removes it.
     */
    private class DownloadResultNotifier implements DownStateMap.ResultNotify {

        @Override
        public void onNotify(final ErrInfoWrap errInfo) {

            // Every later step posts to the UI thread or reports to the page, so nothing is done
            // once the host activity is gone or finishing.
            if (isActivityFinished()) {
                return;
            }

            // When the page already runs, the finished download is used as a trigger: the bundle
            // is re-prepared from disk if the local copy now passes canUseLocalBundle, this
            // manager runs its own project query, and the project is registered in DownStateMap
            // again.
            if (loaded) {
                if (canUseLocalBundle()) {
                    prepareBundle();
                }
                queryUpdate();
                DownStateMap.get().register(projectId);
            } else {
                // The attachment is cast to ErrorInfo only for NETWORK_ERR; other error types pass
                // null. With no error but a local bundle that still fails canUseLocalBundle, a
                // generic load failure is reported.
                if (errInfo != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (callBack != null) {
                                callBack.onError(errInfo.errType, errInfo.desc,
                                        IUpdateCallBack.ErrType.NETWORK_ERR.equals(errInfo.errType) ? (ErrorInfo) errInfo.info : null);
                            }
                        }
                    });
                } else if (!canUseLocalBundle()) {
                    notifyError("加载失败");
                }

            }

        }
    }

    /**
     * 运行时的一些相关数据
     */
    private Activity activity;

    /**
     * 请求依赖接口
     */
    private IParameter checkParameter;
    /**
     * checkParameter builds the service for the common-package query and updateParameter the one
     * for the project query; both come from setParameters and must be set before startWithBuilder
     * leads to a query.
     */
    private IParameter updateParameter;
    /**
     * 包含page生命周期的RN实例
     */
    private ReactInstanceManager reactInstanceManager;
    /**
     * 基础业务参数
     */
    private final String projectId;
    /**
     * Passed to startReactApplication as the JS component name.
     */
    private String moduleName;
    /**
     * "-1" means no cached instance has been adopted and none has been built.
     */
    private String targetVersion = "-1";

    /**
     * RN初始化时的一些配置项
     */
    private boolean devMode;
    /**
     * Created once in the constructor and reused; startReactApplication is called on it only while
     * its internal mReactInstanceManager field, read by reflection, is still null.
     */
    private ReactRootView rootView;

    /**
     * 升级分发器
     */
    private final UpdateDispatcher executor;

    /**
     * 实例builder
     */
    private ReactInstanceManagerBuilder instanceManagerBuilder;
    /**
     * 升级回调实现
     */
    private UpdateCallbackImpl updateHelper;

    /**
     * 回调接口
     */
    private CallBack callBack;

    /**
     * 状态标志
     */
    private boolean loaded;

    /**
     * 是否远程模式
     */
    private boolean remoteMode;

    /**
     * 升级结果通知器
     */
    private DownloadResultNotifier resultNotifier = new DownloadResultNotifier();

    /**
     * 包更新状态
     */
    private boolean packageReady;

    /**
     * 模板更新状态
     */
    private boolean commonReady;
    /**
     * 待数据结果
     */
    private ResultWrapper pendingResult;
    /**
     * 是否正在前台显示
     */
    private boolean resumed;

    /**
     * Set only by setReactNativeHost outside dev mode; loadCachedInstance dereferences it, so that
     * setter must run before any cached lookup.
     */
    private InstanceManager instanceCache;

    /**
     * Request sender from ForegroundTasks.foreground(), shared by the project and common queries.
     */
    private TaskWrapper taskWrapper;

    /**
     * For androidx pages; RNLiveData receives the lifecycle and this manager and forwards resume,
     * pause and destroy as described on the other public constructor.
     */
    public RNManager(FragmentActivity activity, Lifecycle lifecycle, String projectId, String moduleName, boolean devMode) {
        this(activity, projectId, moduleName, devMode);
        new RNLiveData(lifecycle, this);
    }

    /**
     * The older pages (support library), whose lifecycle is android.arch's: resume, pause and destroy are forwarded
     * as RNLiveData does.
     */
    public RNManager(Activity activity, android.arch.lifecycle.Lifecycle lifecycle, String projectId, String moduleName, boolean devMode) {
        this(activity, projectId, moduleName, devMode);
        // Only ON_RESUME, ON_PAUSE and ON_DESTROY are acted on; every other event is ignored.
        lifecycle.addObserver(new android.arch.lifecycle.GenericLifecycleObserver() {
            @Override
            public void onStateChanged(android.arch.lifecycle.LifecycleOwner source, android.arch.lifecycle.Lifecycle.Event event) {
                if (event == android.arch.lifecycle.Lifecycle.Event.ON_RESUME) {
                    onResume();
                } else if (event == android.arch.lifecycle.Lifecycle.Event.ON_PAUSE) {
                    onPause();
                } else if (event == android.arch.lifecycle.Lifecycle.Event.ON_DESTROY) {
                    destroy();
                }
            }
        });
    }

    /**
     * Sets up the dispatcher, the request sender and the root view only; no query or load starts
     * until startWithBuilder.
     */
    private RNManager(Activity activity, String projectId, String moduleName, boolean devMode) {
        this.activity = activity;
        this.projectId = projectId;
        this.moduleName = moduleName;
        executor = new UpdateDispatcher();
        this.devMode = devMode;
        taskWrapper = ForegroundTasks.foreground();

        rootView = new ReactRootView(activity);
    }

    @Override
    public void onLoadingSuccess(final Map params) {
        // Events for other projects are dropped by comparing the projectId in params. callBack
        // must have been set through setCallBack before this fires, since it is called without a
        // check.
        if (!projectId.equals(params.get("projectId"))) return;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callBack.onLoadingSuccess(params);
            }
        });
    }

    /**
     * Does nothing until an instance has been adopted or built.
     */
    public void showDevMenu() {
        if (reactInstanceManager != null) {
            reactInstanceManager.showDevOptionsDialog();
        }
    }

    /**
     * 如果是ready状态，则调用监听回调
     */
    private void notifyIfReady() {
        // Each path that sets one of the two flags calls this, so whichever package finishes
        // second triggers the success callbacks with a DownType filled from the installed
        // reference.
        if (packageReady && commonReady) {

            if (needClearCache) {
                PathManager.switchDir(projectId);
            }

            if (updateHelper != null) {
                updateHelper.onSuccess(buildDownType());
            }

            if (updateHelper != null) {
                updateHelper.notifyQueueSuccess(buildDownType());
            }

            //检测已加载过得版本，是否合法，非法就通知到容器提醒用户
            ReferenceInfo info = ReferenceUtil.getFirstReference(projectId);
            // A first project reference whose projectVersion is below the minimum from
            // ReferenceUtil.getVersion is reported only while the page has not loaded; a page
            // already running keeps going.
            if (info != null && !isProjectVersionValid(info)) {
                if (!loaded) {
                    notifyError("包版本过低");
                }
            }
        }
    }


    /**
     * 模板与包都已就绪，准备Bundle的参数
     */

    public synchronized void prepareBundle() {
        // The body runs on the UI thread and is dropped if the activity is finishing. It either
        // builds a new instance or starts the app on an existing one whose context is ready.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                boolean needLoad;

                // A null projectId returns the common package reference; the projectId returns the
                // installed project reference.
                ReferenceInfo commonRef = ReferenceUtil.getFirstReference(null);
                ReferenceInfo installedRef = ReferenceUtil.getFirstReference(projectId);
                if (!devMode) {
                    // Outside dev mode both references must exist, otherwise nothing is loaded
                    // yet.
                    if (commonRef == null || installedRef == null) return;
                    if (isActivityFinished()) {
                        return;
                    }
                    // With no instance adopted or built yet, the preload pool is tried first; a
                    // hit sets reactInstanceManager and targetVersion from its callback.
                    if (TextUtils.equals("-1", targetVersion)) {
                        loadCachedInstance();
                    }
                }

                // The project bundle file is "<projectId>.jsbundle" under the storage directory
                // chosen for this project.
                String bundlePath = PathManager.resolvePath(PathManager.getStorageType(projectId),
                        new String[]{projectId + ".jsbundle"});

                // needLoad is true only when the installed project needs a newer common version
                // than the instance in use. Example: targetVersion "3" and
                // installedRef.commonVersion "5" give 3 >= 5 false, so needLoad is true and a
                // fresh instance is built; with targetVersion "5" the existing one is kept.
                if (installedRef == null || ParseUtils.parseIntSafe(targetVersion) >= ParseUtils.parseIntSafe(installedRef.commonVersion)) {
                    needLoad = false;
                } else {
                    needLoad = true;
                }

                // Dev mode always builds a fresh instance; otherwise one is built when none exists
                // or the adopted one is too old. An existing instance is started only if its React
                // context is ready and the page has not loaded; if the context is not ready
                // nothing happens here.
                if (devMode || reactInstanceManager == null || needLoad) {
                    createInstance(commonRef, bundlePath);
                } else {
                    if (reactInstanceManager.getCurrentReactContext() != null && !loaded) {
                        startReactApp(bundlePath);
                    }
                }
                // Refills the shared instance pool, since one may have been taken above.
                InstanceManager.getInstance().fillInstances();
            }
        });
    }

    /**
     * 查询模板更新；DownloadStateRegistry 处于 isInitialized 状态时先添加监听，收到通知后再查询
     */
    private void runDownloadStateCheck() {
        // If DownloadStateRegistry is initialized, the common query waits until its notify fires;
        // otherwise it runs at once.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (DownloadStateRegistry.getInstance().isInitialized()) {
                    DownloadStateRegistry.getInstance().addResultNotify(new DownStateMap.ResultNotify() {
                        @Override
                        public void onNotify(ErrInfoWrap errInfo) {
                            queryCommonPackage();
                        }
                    });
                } else {
                    queryCommonPackage();
                }
            }
        });

    }

    /**
     * 查询最新工程更新
     */
    public void queryUpdate() {
        //检查更新
        needClearCache = false;
        // Sends the project query built from updateParameter's service; remoteMode is passed
        // through.
        final Request2 request = UpdateQuery.queryProjectUpdate(RnUpdateConfig.getInstance()
                .getServiceFactory()
                .createService(updateParameter), projectId, remoteMode);
        taskWrapper.sendRequest(request, new RequestListenerAdapter() {

            @Override
            public void onSuccess(JsonResponse response, RequestInfo requestInfo) {
                // The request body is cast back so buildFetchResults and buildProjectType can
                // compare it with the response.
                RNUpdateQueryReqBody reqBody = (RNUpdateQueryReqBody) request.getBody();

                RNUpdateQueryResBody body = (RNUpdateQueryResBody) response.getPreParseResponseBody();
                if (body != null) {

                    IUpdateCallBack updateCallBack = createUpdateCallBack();

                    // Any packageVersion other than "0.58.6" is reported as NETWORK_BIZ against
                    // the common storage type and nothing is downloaded.
                    if (!"0.58.6".equals(body.packageVersion)) {
                        if (updateHelper != null) {
                            updateHelper.onError(IUpdateCallBack.ErrType.NETWORK_BIZ, PathManager.getStorageType(null),
                                    new OperateFileException("包版本不符", -1), "包版本不符");
                        }
                        return;
                    }

                    ReferenceInfo referenceInfo = ReferenceUtil.getFirstReference(null);
                    // commonReady is true when a local common package exists and is at least the
                    // server's version. Example: server "7", local "7" gives true; server "8"
                    // gives false, so the project success callback starts the common query.
                    commonReady = referenceInfo != null && ParseUtils.parseIntSafe(body.commonVersion)
                            <= ParseUtils.parseIntSafe(referenceInfo.commonVersion);

                    // An unchanged projectVersion skips downloading and runs the success callback
                    // directly, which marks packageReady and continues as after a download.
                    if (body.projectVersion.equals(ReferenceUtil.getProjectVersion(projectId))) {
                        updateCallBack.onSuccess(executor.getUpdateQuery().buildProjectType(body, reqBody));
                        return;
                    }
                    // false selects project results; queryCommonPackage passes true for common
                    // results.
                    List<FetchResultItem> list = executor.getUpdateQuery().buildFetchResults(body, reqBody, false);
                    executor.startDownloads(list, updateCallBack);
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                super.onError(errorInfo, requestInfo);

                // A network failure on the project query is reported against project storage with
                // code -2.
                if (updateHelper != null) {
                    updateHelper.onError(IUpdateCallBack.ErrType.NETWORK_ERR, PathManager.getStorageType(projectId),
                            new OperateFileException(errorInfo.getDesc(), -2), errorInfo);
                }

            }

            @Override
            public void onBizError(JsonResponse response, RequestInfo requestInfo) {
                super.onBizError(response, requestInfo);

                // On a business error the decision falls back to what is on disk. Example:
                // installed common "4" while the project needs "5" sets error, so commonReady is
                // false and the common query is started.
                ReferenceInfo project = ReferenceUtil.getFirstReference(projectId);
                ReferenceInfo common = ReferenceUtil.getFirstReference(null);
                boolean error = false;
                if (project != null && common != null) {
                    error = ParseUtils.parseIntSafe(common.commonVersion)
                            < ParseUtils.parseIntSafe(project.commonVersion);
                }
                commonReady = !error && common != null;
                packageReady = project != null;

                if (packageReady) {

                    if (commonReady) {

                        notifyIfReady();

                        // After the readiness check, a page that has not loaded and cannot use its
                        // local bundle gets the server's description as its error.
                        if (!loaded && !canUseLocalBundle()) {
                            notifyError(response.getRspDesc());
                        }
                    } else {
                        runDownloadStateCheck();
                    }
                } else {
                    // With no installed project there is nothing to fall back to, so the server
                    // description is reported as NETWORK_BIZ.
                    if (updateHelper != null) {
                        updateHelper.onError(IUpdateCallBack.ErrType.NETWORK_BIZ, PathManager.getStorageType(projectId),
                                new OperateFileException(response.getRspDesc(), -2), response.getRspDesc());
                    }
                }
            }

            @NonNull
            IUpdateCallBack createUpdateCallBack() {
                return new IUpdateCallBack() {
                    @Override
                    public void onError(ErrType errType, DownType storageType, Exception exception, Object attachment) {
                        if (updateHelper != null) {
                            updateHelper.onError(errType, storageType, exception, attachment);
                        }
                    }

                    @Override
                    public void onState(StateType type, DownType storageType) {
                        if (updateHelper != null) {
                            updateHelper.onState(type, storageType);
                        }
                    }

                    @Override
                    public void onSuccess(DownType storageType) {
                        // Marks the project ready and asks for the cache switch; switchHighDir
                        // selects the project's directory before notifyIfReady reads references.
                        // If common is not ready yet, the common query starts and its own success
                        // calls notifyIfReady again.
                        packageReady = true;
                        needClearCache = true;
                        PathManager.switchHighDir(projectId);
                        notifyIfReady();
                        if (!commonReady) {
                            runDownloadStateCheck();
                        }
                    }
                };
            }

        });

        // Registers the project in DownStateMap as soon as the request is sent, not after it
        // returns.
        DownStateMap.get().register(projectId);

    }

    /**
     * Launch props are the activity intent's extras when present, otherwise an empty Bundle;
     * addLaunchParams then adds the defaults.
     */
    public Bundle getLaunchArguments() {
        if (activity != null && activity.getIntent() != null && activity.getIntent().getExtras() != null) {
            Bundle bundle = activity.getIntent().getExtras();
            return addLaunchParams(bundle);
        } else {
            Bundle bundle = new Bundle();
            return addLaunchParams(bundle);
        }
    }

    public String getModuleName() {
        return moduleName;
    }

    public ReactRootView getRootView() {
        return rootView;
    }

    /**
     * True only when the bundle file passes BundleVerifier, both references exist with
     * packageVersion "0.58.6", the project version meets the minimum, and the project's required
     * common version is at most the installed one. Example: project commonVersion "5" with
     * installed "6" passes; "7" fails.
     */
    public boolean canUseLocalBundle() {

        ReferenceInfo project = ReferenceUtil.getFirstReference(projectId);
        boolean installed = BundleVerifier.bundleExists(projectId, project);
        ReferenceInfo config = ReferenceUtil.getFirstReference(null);

        if (config != null && project != null) {
            boolean validRN = "0.58.6".equals(config.packageVersion) && "0.58.6".equals(project.packageVersion);
            return installed && validRN && isProjectVersionValid(project)
                    && ParseUtils.parseIntSafe(project.commonVersion) <= ParseUtils.parseIntSafe(config.commonVersion);
        }
        return false;
    }

    /**
     * 宿主页面是否已销毁
     *
     * @return true-是
     */
    public boolean isActivityFinished() {
        // A null activity counts as finished; runOnUiThread relies on this to drop work.
        return activity == null || activity.isFinishing();
    }


    /**
     * 加载缓存实例
     */
    private void loadCachedInstance() {
        // Asks the pool for an instance built against the installed project's commonVersion; dev
        // mode and a missing reference skip the lookup.
        if (devMode) return;
        ReferenceInfo reference = ReferenceUtil.getFirstReference(projectId);
        if (reference == null) return;
        ReactInstanceLoadedCallBack loadedCallBack = new ReactInstanceLoadedCallBack() {
            @Override
            public void onReactInstanceLoaded(InstanceEntry entry, int instanceIndex) {
                // The entry's manager is checked because its get() can return null; the adopted
                // instance's exception handler is rebound to this page's callback.
                if (entry != null && entry.manager.get() != null) {
                    reactInstanceManager = entry.manager.get();
                    targetVersion = entry.info.commonVersion;
                    if (entry.info.exceptionHandler != null) {
                        entry.info.exceptionHandler.bindCallback(callBack);
                    }
                }
            }
        };
        instanceCache.takeInstance(loadedCallBack,
                reference.commonVersion
        );
    }

    private void initialize() {
        long start = SystemClock.elapsedRealtime();
        Logger.logError("Updater", String.format("read config time:%s", (SystemClock.elapsedRealtime() - start) + ""));
        // When the project's download state is not active this manager queries and registers
        // itself; otherwise it listens through resultNotifier. A usable local bundle is prepared
        // first, so the page can show the installed version while the query runs.
        boolean isNotActive = DownStateMap.get().isNotActive(projectId);
        // updateHelper is created here, so query and download callbacks that run before initialize
        // find it null and skip their reports.
        updateHelper = new UpdateCallbackImpl(this, projectId);
        if (!isNotActive) {
            DownStateMap.get().addNotify(projectId, resultNotifier);
        }

        if (canUseLocalBundle()) {
            prepareBundle();
        }

        if (isNotActive) {
            queryUpdate();
            DownStateMap.get().register(projectId);
        }
    }

    public void handleBackPressed() {
        // With an instance, JS handles the back press on the UI thread; otherwise the activity's
        // default back runs, so the activity must implement DefaultHardwareBackBtnHandler.
        if (reactInstanceManager != null && activity != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    reactInstanceManager.onBackPressed();
                }
            });
        } else if (activity != null) {
            ((DefaultHardwareBackBtnHandler) activity).invokeDefaultOnBackPressed();
        }
    }

    public void destroy() {
        if (resultNotifier != null) {
            // Teardown order: stop download notifications, unmount the root view, destroy the host
            // and instance, clear loaded, then release the error handler.
            DownStateMap.get().removeNotify(projectId, resultNotifier);
        }
        if (rootView != null) {
            rootView.unmountReactApplication();

        }
        if (reactInstanceManager != null && activity != null) {
            reactInstanceManager.onHostDestroy(activity);
            reactInstanceManager.destroy();
        }
        loaded = false;
        if (updateHelper != null) {
            // Sets the helper's cancelled flag back to false; loading sets it to true.
            updateHelper.setCancelled(false);
        }

        if (reactInstanceManager != null) {
            // The RnErrorHandler installed by configureBuilder is read back from the instance's
            // mNativeModuleCallExceptionHandler field by reflection and released.
            Object object = Reflect.getField(reactInstanceManager, "mNativeModuleCallExceptionHandler");
            if (object != null && object instanceof RnErrorHandler) {
                ((RnErrorHandler) object).release();
            }
        }
    }


    public void onPause() {
        resumed = false;
        // The host is paused only when the instance has a current activity, read by reflection,
        // and the page has loaded; JS then receives pageState with active false.
        if (reactInstanceManager != null && activity != null && Reflect.getField(reactInstanceManager, "mCurrentActivity") != null) {
            if (loaded) {
                reactInstanceManager.onHostPause(activity);
                setPageActive(false);
            }
        }
        // Unregistering stops onLoadingSuccess events from reaching a paused page.
        RNConfig.getInstance().unregisterListener(this);
    }

    public void onResume() {
        resumed = true;
        if (reactInstanceManager != null && activity != null) {
            // Resumes the host, tells JS the page is active and delivers any activity result
            // queued while the page was not resumed.
            reactInstanceManager.onHostResume(activity, (DefaultHardwareBackBtnHandler) activity);
            setPageActive(true);
            deliverPendingResult();
        }

        RNConfig.getInstance().registerListener(this);
    }

    /**
     * 查询模板更新
     */
    private void queryCommonPackage() {

        // Same flow as queryUpdate, but for the common package, using checkParameter's service.
        final Request2 request = UpdateQuery.queryCommonUpdate(RnUpdateConfig.getInstance()
                .getServiceFactory()
                .createService(checkParameter), remoteMode);
        taskWrapper.sendRequest(request, new RequestListenerAdapter() {
            @Override
            public void onSuccess(JsonResponse response, RequestInfo requestInfo) {
                RNUpdateQueryReqBody reqBody = (RNUpdateQueryReqBody) request.getBody();

                RNUpdateQueryResBody body = (RNUpdateQueryResBody) response.getPreParseResponseBody();
                if (body != null) {
                    // A mismatched packageVersion stops silently here and leaves commonReady
                    // unchanged.
                    if (!"0.58.6".equals(body.packageVersion)) {
                        return;
                    }
                    // true selects common results.
                    List<FetchResultItem> list = executor.getUpdateQuery().buildFetchResults(body, reqBody, true);
                    executor.startDownloads(list, createUpdateCallBack());
                }
            }

            @NonNull
            IUpdateCallBack createUpdateCallBack() {
                return new IUpdateCallBack() {
                    @Override
                    public void onError(ErrType errType, DownType storageType, Exception exception, Object attachment) {
                        // A failed common download clears commonReady, so notifyIfReady cannot
                        // report success from this path.
                        commonReady = false;
                        if (updateHelper != null) {
                            updateHelper.onError(errType, storageType, exception, attachment);
                        }
                    }

                    @Override
                    public void onState(StateType type, DownType storageType) {
                        if (updateHelper != null) {
                            updateHelper.onState(type, storageType);
                        }
                    }

                    @Override
                    public void onSuccess(DownType storageType) {
                        // Marks common ready, refills the instance pool on the UI thread, then
                        // checks whether the project is also ready.
                        commonReady = true;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                InstanceManager.getInstance().fillInstances();
                            }
                        });
                        notifyIfReady();
                    }
                };
            }

            @Override
            public void onBizError(JsonResponse response, RequestInfo requestInfo) {
                super.onBizError(response, requestInfo);
                // On a business error any installed common package is accepted as ready; with
                // none, a NETWORK_BIZ error is reported.
                if (ReferenceUtil.getFirstReference(null) != null) {
                    commonReady = true;
                    notifyIfReady();
                } else {
                    if (updateHelper != null) {
                        updateHelper.onError(IUpdateCallBack.ErrType.NETWORK_BIZ, PathManager.getStorageType(null),
                                new OperateFileException(response.getRspDesc(), -1), response.getRspDesc());
                    }

                }
            }

            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                super.onError(errorInfo, requestInfo);

                if (updateHelper != null) {
                    // Network failures on the common query use code -1 against common storage;
                    // project queries use -2.
                    updateHelper.onError(IUpdateCallBack.ErrType.NETWORK_ERR, PathManager.getStorageType(null),
                            new OperateFileException(errorInfo.getDesc(), -1), errorInfo);
                }
            }
        });
    }

    private void deliverPendingResult() {
        // Delivery needs an instance, a React context, a pending result and a resumed page; if the
        // page is not resumed the result stays queued until onResume.
        if (reactInstanceManager != null && reactInstanceManager.getCurrentReactContext() != null && pendingResult != null) {
            if (resumed) {
                WritableMap map;
                if (pendingResult.data != null && pendingResult.data.getExtras() != null) {
                    // Intent extras become the map; requestCode and resultCode are then written
                    // into it, replacing extras with the same keys.
                    map = BundleConverter.bundleToMap(pendingResult.data.getExtras());
                } else {
                    map = Arguments.createMap();
                }
                map.putInt("requestCode", pendingResult.requestCode);
                map.putInt("resultCode", pendingResult.resultCode);
                reactInstanceManager.getCurrentReactContext().
                        getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                        .emit("pageCallBack", JsonHelper.getInstance()
                                .toJson(map.toHashMap()));
                // Cleared after emitting so each result reaches JS once.
                pendingResult = null;
            }
        }
    }

    public CallBack getCallBack() {
        return callBack;
    }

    /**
     * Read by both queries, so it must be set before startWithBuilder.
     */
    public void setRemoteMode(boolean remoteMode) {
        this.remoteMode = remoteMode;
    }


    public void startWithBuilder(ReactInstanceManagerBuilder builder) {
        // Outside dev mode this uses instanceCache, so setReactNativeHost must run before
        // startWithBuilder.
        loadCachedInstance();
        // Kept for createInstance and startReactApp; the rest runs on the update dispatcher.
        this.instanceManagerBuilder = builder;
        executor.post(new Runnable() {
            @Override
            public void run() {
                if (devMode) {
                    prepareBundle();
                } else {
                    // If checkUpdate returns false, initialize runs here; otherwise it runs from
                    // the callback on success or error. Each path deletes ReactNativeDevBundle.js
                    // from the app's files directory.
                    if (!executor.checkUpdate(RnUpdateConfig.getInstance().getContext(), new IUpdateCallBack() {
                        @Override
                        public void onError(ErrType errType, DownType storageType, Exception exception, Object attachment) {
                            initialize();
                            FileUtils2.deleteFile(new File(getAppContext().getFilesDir(), "ReactNativeDevBundle.js"));
                        }

                        @Override
                        public void onState(StateType type, DownType storageType) {

                        }

                        @Override
                        public void onSuccess(DownType storageType) {
                            initialize();
                            FileUtils2.deleteFile(new File(getAppContext().getFilesDir(), "ReactNativeDevBundle.js"));
                        }
                    }, projectId)) {
                        initialize();
                        FileUtils2.deleteFile(new File(getAppContext().getFilesDir(), "ReactNativeDevBundle.js"));
                    }
                }
            }
        });
    }


    /**
     * Public entry to the reflective script load, used by RNBundleLoader and by the context
     * listener in createInstance.
     */
    public static void loadBundleScript(CatalystInstance catalystInstance, String commonPath) {
        invokeLoadScript(catalystInstance, commonPath);
    }

    public void setReactNativeHost(BaseReactNativeHost host) {
        // Dev mode uses no instance pool, so instanceCache stays null.
        if (devMode) {
            return;
        }
        InstanceManager instances = InstanceManager.getInstance();
        instances.setHost(host);
        instanceCache = instances;
    }

    /**
     * Loads the common bundle path as the instance's first script and records a load state with
     * false; the project bundle is added later by the listener in createInstance.
     */
    private static class RNBundleLoader extends JSBundleLoader {

        private ReferenceInfo info;

        private String projectId;

        RNBundleLoader(ReferenceInfo info, String projectId) {
            this.info = info;
            this.projectId = projectId;
        }

        @Override
        public String loadScript(CatalystInstanceImpl instance) {
            // The projectId is parsed to an int key; startReactApp records true under the same
            // key.
            LoadStateStore.getInstance().putState(ParseUtils.parseIntSafe(projectId), System.currentTimeMillis(), false);
            loadBundleScript(instance, info.commonPath);

            return info.commonPath;
        }
    }

    /**
     * 工程加载事件回调
     */
    public interface CallBack {

        /**
         * 加载或升级失败
         *
         * @param errType 错误类型
         * @param desc    错误描述
         * @param info    错误原因描述
         */
        void onError(IUpdateCallBack.ErrType errType, String desc, ErrorInfo info);

        /**
         * 加载成功
         *
         * @param params 加载参数
         */
        void onLoadingSuccess(Map params);
    }


    /**
     * Requires a non-null activity.
     */
    private Context getAppContext() {
        return activity.getApplicationContext();
    }

    public void setParameters(IParameter checkParameter, IParameter updateParameter) {
        this.checkParameter = checkParameter;
        this.updateParameter = updateParameter;
    }

    /**
     * Starts an existing instance whose context already exists: attaches the activity and copies
     * the builder's developer-support flag by reflection, binds the root view if needed, loads the
     * project bundle into the running catalyst instance and resumes the host.
     * instanceManagerBuilder must already be set by startWithBuilder.
     */
    private synchronized void startReactApp(String bundlePath) {
        Reflect.setField(reactInstanceManager, "mCurrentActivity", activity);
        Reflect.setField(reactInstanceManager, "mUseDeveloperSupport", Reflect.getField(instanceManagerBuilder, "mUseDeveloperSupport"));
        if (Reflect.getField(rootView, "mReactInstanceManager") == null) {
            rootView.startReactApplication(reactInstanceManager, getModuleName(), getLaunchArguments());
        }
        LoadStateStore.getInstance().putState(ParseUtils.parseIntSafe(projectId), System.currentTimeMillis(), true);
        invokeLoadScript(reactInstanceManager.getCurrentReactContext().getCatalystInstance(), bundlePath);
        reactInstanceManager.onHostResume(activity, (DefaultHardwareBackBtnHandler) activity);

        rootView.setVisibility(View.VISIBLE);
        loaded = true;

        if (updateHelper != null) {
            // Set after a successful start; destroy sets it back to false.
            updateHelper.setCancelled(true);
        }

    }

    /**
     * 包版本是否合法
     *
     * @param reference 当前引用
     * @return true-合法
     */
    private boolean isProjectVersionValid(ReferenceInfo reference) {
        // Example: a minimum of 10 from ReferenceUtil.getVersion and a reference projectVersion
        // "9" give false.
        return ParseUtils.parseIntSafe(reference.projectVersion) >= ReferenceUtil.getVersion(projectId);
    }

    /**
     * Uses the project's storage type; versions and MD5 are filled only when an installed
     * reference exists.
     */
    private DownType buildDownType() {
        DownType downType = PathManager.getStorageType(projectId);
        ReferenceInfo reference = ReferenceUtil.getFirstReference(projectId);
        if (reference != null) {
            downType.setCommonVersion(reference.commonVersion);
            downType.setProjectVersion(reference.projectVersion);
            downType.setMD5(reference.jsMd5);
        }
        return downType;
    }

    /**
     * Errors sent this way are always NETWORK_BIZ with no ErrorInfo, and are dropped if no
     * callback is set.
     */
    public void notifyError(final String desc) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onError(IUpdateCallBack.ErrType.NETWORK_BIZ, desc, null);
                }
            }
        });
    }

    /**
     * Outside dev mode an RnErrorHandler bound to the current callBack is installed, so
     * setCallBack should run before any instance is built; destroy releases it.
     */
    public ReactInstanceManagerBuilder configureBuilder(ReactInstanceManagerBuilder builder) {
        if (devMode) {
            return builder;
        }
        RnErrorHandler exceptionHandler = new RnErrorHandler();
        exceptionHandler.bindCallback(callBack);
        builder.setNativeModuleCallExceptionHandler(exceptionHandler);
        return builder;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Calls loadScriptFromFile by reflection, passing the path as both string arguments and false
     * as the flag; any exception is swallowed, so a failed load reports nothing here.
     */
    private static void invokeLoadScript(CatalystInstance instance, String commonPath) {
        Class<?>[] params = new Class[]{String.class, String.class, boolean.class};
        Object[] args = new Object[]{commonPath, commonPath, false};
        try {
            Reflect.callMethod(instance,
                    "loadScriptFromFile", params, args);
        } catch (Exception ignore) {
        }
    }

    /**
     * Dev mode reads JS from the "index.android" entry path; otherwise RNBundleLoader loads the
     * common bundle and the listener adds the project bundle once the React context is
     * initialized.
     */
    private synchronized void createInstance(final ReferenceInfo reference, final String bundlePath) {
        if (devMode) {
            instanceManagerBuilder.setJSMainModulePath("index.android");
        } else {
            instanceManagerBuilder.setJSBundleLoader(new RNBundleLoader(reference, projectId));
        }
        configureBuilder(instanceManagerBuilder);
        reactInstanceManager = instanceManagerBuilder.build();
        // 上下文初始化完成后加载业务包
        if (!devMode) {
            // Records which common version this instance was built against; prepareBundle compares
            // it with the installed project's need.
            targetVersion = reference.commonVersion;
            reactInstanceManager.addReactInstanceEventListener(new ReactInstanceManager.ReactInstanceEventListener() {
                @Override
                public void onReactContextInitialized(ReactContext context) {
                    loadBundleScript(context.getCatalystInstance(), bundlePath);
                }
            });
        }

        // Only the first load binds the root view and marks loaded; later rebuilds just replace
        // reactInstanceManager.
        if (!loaded) {
            if (Reflect.getField(rootView, "mReactInstanceManager") == null) {
                rootView.startReactApplication(reactInstanceManager, getModuleName(), getLaunchArguments());
            }
            rootView.setVisibility(View.VISIBLE);
            loaded = true;

            if (updateHelper != null) {
                updateHelper.setCancelled(true);
            }

        }
    }

    /**
     * projectId and appVersionNumber are added only when absent, while statusBarHeight is always
     * overwritten as a string. appVersionNumber takes the value of RnUpdateConfig's getModuleName.
     */
    private Bundle addLaunchParams(Bundle intent) {
        if (!intent.containsKey("projectId")) {
            intent.putString("projectId", projectId);
        }
        if (!intent.containsKey("appVersionNumber")) {
            intent.putString("appVersionNumber", RnUpdateConfig.getInstance().getModuleName());
        }
        if (activity != null) {
            intent.putString("statusBarHeight", StatusBarUtils.getStatusBarHeight(activity) + "");
        }
        return intent;
    }

    /**
     * Ignored entirely before the page has loaded with a React context; otherwise forwarded to the
     * instance and queued for JS delivery.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (loaded && reactInstanceManager != null && reactInstanceManager.getCurrentReactContext() != null) {
            reactInstanceManager.onActivityResult(activity, requestCode, resultCode, data);

            pendingResult = new ResultWrapper(requestCode, resultCode, data);
            deliverPendingResult();
        }
    }

    /**
     * Emits pageState with an "active" boolean; nothing is sent before the page has loaded with a
     * React context.
     */
    public void setPageActive(boolean isActive) {
        if (loaded && reactInstanceManager != null && reactInstanceManager.getCurrentReactContext() != null) {
            WritableMap map = Arguments.createMap();
            map.putBoolean("active", isActive);
            reactInstanceManager.getCurrentReactContext()
                    .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("pageState", map);
        }
    }

    public void runOnUiThread(Runnable action) {
        // Drops the action when the activity is null or finishing, so posted work never runs on a
        // dead page.
        if (isActivityFinished()) return;
        activity.runOnUiThread(action);
    }
}
