/*
 * Drives the React Native bundle update for one project as a process-wide singleton. start marks a
 * run as active and, on RNUpdate's executor, clears the rn folder when the pre-config key changes,
 * prunes old common files and tries preset assets. updateCommon then queries and downloads the
 * common bundle and chains into updateProject for the project bundle. Failures and cancels go
 * through notifyResult, which records the outcome in DownStateMap, wakes waiting ResultNotify
 * listeners and clears inUpdate; a project success wakes waiters and clears inUpdate directly.
 * getVersion separately loads the minimum-version map into RNConfig.
 */
package com.qualerel.rn.update.component;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qualerel.cache.Cache;
import com.qualerel.cache.io.FileUtils;
import com.qualerel.netframe.IRequestCallback;
import com.qualerel.netframe.Requester;
import com.qualerel.netframe.RequesterFactory;
import com.qualerel.netframe.TaskWrapper;
import com.qualerel.netframe.WrapperFactory;
import com.qualerel.netframe.entity.CancelInfo;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.netframe.serv.gateway.IParameter;
import com.qualerel.rn.update.IUpdateCallBack;
import com.qualerel.rn.update.RNConfig;
import com.qualerel.rn.update.component.impl.DefaultCallBack;
import com.qualerel.rn.update.component.prestrain.RNInstanceManager;
import com.qualerel.rn.update.core.Fetcher;
import com.qualerel.rn.update.core.RNUpdate;
import com.qualerel.rn.update.entity.obj.DownType;
import com.qualerel.rn.update.entity.obj.ErrInfoWrap;
import com.qualerel.rn.update.entity.obj.FetchResultItem;
import com.qualerel.rn.update.entity.obj.ReferenceInfo;
import com.qualerel.rn.update.entity.obj.VersionObject;
import com.qualerel.rn.update.entity.reqbody.RNMinVersionReqBody;
import com.qualerel.rn.update.entity.reqbody.RNUpdateQueryReqBody;
import com.qualerel.rn.update.entity.resBody.RNMinVersionResBody;
import com.qualerel.rn.update.entity.resBody.RNUpdateQueryResBody;
import com.qualerel.rn.update.entity.services.RNService;
import com.qualerel.rn.update.exception.OperateFileException;
import com.qualerel.rn.update.sp.RNSharedPrefsUtils;
import com.qualerel.rn.update.utils.RNConfigUtils;
import com.qualerel.rn.update.utils.RNPathUtils;
import com.qualerel.utils.ListUtils;
import com.qualerel.utils.storage.SharedPreferencesHelper;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class PreDownManager {
    /**
     * Request parameters for the common query, the project query and the minimum-version query;
     * they are set through setService and setMinVersionService.
     */
    private IParameter commonParam;
    private IParameter projectParam;
    private IParameter minVersionParam;
    private String mProjectId;
    private final RNUpdate mRnUpdate;
    private final Fetcher mFetcher;
    /**
     * Main-looper handler; RNInstanceManager.initCache is posted through it so the cache rebuild
     * runs on the UI thread.
     */
    private Handler mHandler;

    /**
     * Set by start and cleared at the end of a run; while it is set, start skips launching another
     * run. It is volatile so isInUpdate sees writes made on other threads.
     */
    private volatile boolean inUpdate = false;
    /**
     * Weak references to callers waiting for the outcome. notifyWaitList drains and clears the
     * list, and it skips any listener collected before then.
     */
    private volatile List<WeakReference<DownStateMap.ResultNotify>> waitingList = Collections
            .synchronizedList(new ArrayList<WeakReference<DownStateMap.ResultNotify>>());

    private DefaultCallBack mDefaultCallBack;
    /**
     * Foreground task wrapper that sends all three kinds of query.
     */
    private final TaskWrapper mTaskWrapper;

    /**
     * Uses the RNUpdate's own Fetcher, so items built by mFetcher are handed back to the same
     * RNUpdate's onFetchSuccess.
     */
    private PreDownManager() {
        mRnUpdate = new RNUpdate();
        mFetcher = mRnUpdate.getFetcher();
        mTaskWrapper = WrapperFactory.createForeground();
        mHandler = new Handler(Looper.getMainLooper());
    }

    public static PreDownManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Also creates the default callback bound to this id; until this is called, mDefaultCallBack
     * is null.
     */
    public void setProjectId(String projectId) {
        this.mProjectId = projectId;
        mDefaultCallBack = new DefaultCallBack(mProjectId);
    }

    public void setService(IParameter commonParam, IParameter projectParam) {
        this.commonParam = commonParam;
        this.projectParam = projectParam;
    }

    public void setMinVersionService(IParameter minVersionParam) {
        this.minVersionParam = minVersionParam;
    }

    /**
     * Registers the project in DownStateMap before sending the common query. On success the parsed
     * items go to RNUpdate, and a finished download continues to updateProject.
     */
    public void updateCommon() {
        final Requester commonRequester = Fetcher.createCommonRequester(new RNService(commonParam), false);
        DownStateMap.get().register(mProjectId);
        mTaskWrapper.sendRequest(commonRequester, new IRequestCallback() {
            @Override
            public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
                // Reads the request body back from the requester so the result items are built
                // against what was actually asked.
                RNUpdateQueryReqBody commonReqBody = (RNUpdateQueryReqBody) commonRequester.data();
                RNUpdateQueryResBody queryResBody = (RNUpdateQueryResBody) jsonResponse.getPreParseResponseBody();
                if (queryResBody != null) {
                    List<FetchResultItem> items = mFetcher.addResultItems(queryResBody, commonReqBody, true);
                    mRnUpdate.onFetchSuccess(items, getUpdateCallBack());
                }
            }

            @Override
            public void onBizError(JsonResponse response, RequestInfo info) {
                super.onBizError(response, info);
                // On a business error the common query falls back to an existing common config. If
                // one can be read, the instance cache is rebuilt on the main thread and the
                // project query still runs. Otherwise the run ends with the error text, and the
                // default callback gets an OperateFileException with code -1.
                Object obj = RNConfigUtils.readProjectObject(null);
                if (obj != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            RNInstanceManager.getInstance().initCache();
                        }
                    });
                    updateProject();
                } else {
                    notifyResult(response.getRspDesc());

                    if (mDefaultCallBack != null) {
                        mDefaultCallBack.onError(IUpdateCallBack.ErrType.NETWORK_BIZ, RNPathUtils.createStorage(mProjectId),
                                new OperateFileException(response.getRspDesc(), -1), response.getRspDesc());
                    }
                }
            }

            @Override
            public void onError(ErrorInfo info, RequestInfo requestInfo) {
                super.onError(info, requestInfo);
                // A transport error is recorded as NETWORK_ERR, using the ErrorInfo's description.
                notifyResult(info);
            }

            @Override
            public void onCanceled(CancelInfo info) {
                super.onCanceled(info);
                // A cancel finishes the run with no error entry.
                notifyResult();
            }

            @NonNull
            private IUpdateCallBack getUpdateCallBack() {
                return new IUpdateCallBack() {
                    @Override
                    public void onSuccess(DownType downType) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                RNInstanceManager.getInstance().initCache();
                            }
                        });
                        updateProject();
                    }

                    @Override
                    public void onError(ErrType errType, DownType downType, Exception e, Object params) {
                        notifyResult();
                        mDefaultCallBack.onError(errType, downType, e, params);
                    }

                    @Override
                    public void onState(StateType stateType, DownType downType) {
                    }
                };
            }
        });
    }

    /**
     * Ends the run with no error entry.
     */
    private synchronized void notifyResult() {
        notifyResult(null);
    }

    /**
     * Sets the state to -1, then records the outcome by argument type: an ErrorInfo becomes a
     * NETWORK_ERR entry, a String becomes a NETWORK_BIZ entry, and null or any other type finishes
     * without error. It is synchronized, so two ending callbacks cannot interleave their
     * DownStateMap writes.
     */
    private synchronized void notifyResult(Object o) {
        DownStateMap.get().setState(mProjectId, -1);
        if (o != null && o instanceof ErrorInfo) {
            ErrorInfo errorInfo = (ErrorInfo) o;
            String errorMsg = errorInfo.getDesc();
            DownStateMap.get()
                    .setError(mProjectId, new ErrInfoWrap(IUpdateCallBack.ErrType.NETWORK_ERR, errorMsg, errorInfo));
        } else if (o != null && o instanceof String) {
            String errorMsg = (String) o;
            DownStateMap.get().setError(mProjectId, new ErrInfoWrap(IUpdateCallBack.ErrType.NETWORK_BIZ, errorMsg, null));
        } else {
            DownStateMap.get().finishWithoutError(mProjectId);
        }
        notifyWaitList();
        inUpdate = false;
    }

    /**
     * Copies and clears the list under its lock, then notifies outside the lock. A listener that
     * calls addCallback during onNotify is therefore kept for the next run rather than being
     * notified now or modifying the list mid-iteration.
     */
    private void notifyWaitList() {
        List<WeakReference<DownStateMap.ResultNotify>> pending;
        synchronized (waitingList) {
            pending = new ArrayList<>(waitingList);
            waitingList.clear();
        }
        for (WeakReference<DownStateMap.ResultNotify> reference : pending) {
            if (reference != null && reference.get() != null) {
                // onNotify gets null; the outcome was written to DownStateMap just before this
                // call.
                reference.get().onNotify(null);
            }
        }
    }

    /**
     * Holds the listener only weakly, so the caller must keep its own reference until it is
     * notified.
     */
    public synchronized void addCallback(DownStateMap.ResultNotify listener) {
        waitingList.add(new WeakReference<>(listener));
    }

    /**
     * Fetches the minimum-version list and replaces RNConfig's version map with pairs of project
     * id to version id. It does nothing when no min-version parameter is set, and only the success
     * case is handled.
     */
    public void getVersion() {
        if (minVersionParam == null) {
            return;
        }
        RNService service = new RNService(minVersionParam);
        RNMinVersionReqBody minVersionReqBody = new RNMinVersionReqBody();
        minVersionReqBody.appId = RNConfig.getInstance().getAppId();
        // Mode is sent as the string "1" in release mode and "0" otherwise.
        minVersionReqBody.mode = (RNConfig.getInstance().isReleaseFlag()) ? "1" : "0";
        Requester requester = RequesterFactory.create(service, minVersionReqBody, RNMinVersionResBody.class);
        mTaskWrapper.sendRequest(requester, new IRequestCallback() {
            @Override
            public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
                RNMinVersionResBody minVersionResBody = (RNMinVersionResBody) jsonResponse.getPreParseResponseBody();
                if (minVersionResBody != null) {
                    // Builds the map locally and swaps it in at once, so readers never see it half
                    // filled. If a project id appears twice, its last entry wins.
                    Map<String, String> versionMap = new HashMap<>();
                    for (VersionObject o : minVersionResBody.versionList) {
                        versionMap.put(o.RNPCProjectID, o.RNPFID);
                    }
                    RNConfig.getInstance().replaceVerMap(versionMap);
                }
            }
        });
    }

    /**
     * Queries the project bundle. A business error, transport error or cancel ends the run through
     * notifyResult. A download error ends it the same way and also reports to the default
     * callback.
     */
    public void updateProject() {
        final Requester commonRequester = Fetcher.createRequester(new RNService(projectParam), mProjectId, false);
        mTaskWrapper.sendRequest(commonRequester, new IRequestCallback() {
            @Override
            public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
                RNUpdateQueryReqBody commonReqBody = (RNUpdateQueryReqBody) commonRequester.data();
                RNUpdateQueryResBody queryResBody = (RNUpdateQueryResBody) jsonResponse.getPreParseResponseBody();
                if (queryResBody != null) {
                    IUpdateCallBack updateCallBack = getUpdateCallBack();
                    // If the server's projectVersion equals the highest local version, nothing is
                    // queued for download, and downProject's result goes straight to the success
                    // callback. Otherwise the items go through RNUpdate, as on the common path.
                    if (queryResBody.projectVersion.equals(RNConfigUtils.getProjectHighVersion(mProjectId))) {
                        // 无需更新
                        updateCallBack.onSuccess(mFetcher.downProject(queryResBody, commonReqBody));
                    } else {
                        List<FetchResultItem> items = mFetcher.addResultItems(queryResBody, commonReqBody, false);
                        mRnUpdate.onFetchSuccess(items, updateCallBack);
                    }
                }
            }

            @Override
            public void onBizError(JsonResponse response, RequestInfo info) {
                super.onBizError(response, info);
                // On a business error the run ends with the error text. The default callback is
                // told only when no project config can be read, and then with code -2.
                Object obj = RNConfigUtils.readProjectObject(mProjectId);
                notifyResult(response.getRspDesc());

                if (obj == null && mDefaultCallBack != null) {
                    mDefaultCallBack.onError(IUpdateCallBack.ErrType.NETWORK_BIZ, RNPathUtils.createStorage(mProjectId),
                            new OperateFileException(response.getRspDesc(), -2), response.getRspDesc());
                }
            }

            @Override
            public void onError(ErrorInfo info, RequestInfo requestInfo) {
                super.onError(info, requestInfo);
                // A transport error both ends the run and reports to the default callback with
                // code -2, even when a local project config exists.
                notifyResult(info);
                if (mDefaultCallBack != null) {
                    mDefaultCallBack.onError(IUpdateCallBack.ErrType.NETWORK_BIZ, RNPathUtils.createStorage(mProjectId),
                            new OperateFileException(info.getDesc(), -2), info.getDesc());
                }
            }

            @Override
            public void onCanceled(CancelInfo info) {
                super.onCanceled(info);
                notifyResult();
            }

            @NonNull
            private IUpdateCallBack getUpdateCallBack() {
                return new IUpdateCallBack() {
                    @Override
                    public void onSuccess(DownType downType) {
                        // After the project download succeeds, the current storage is swapped for
                        // the project's, success is reported, waiters are woken and inUpdate is
                        // cleared; DownStateMap is not written on this path.
                        RNPathUtils.swapCurrentStorage(mProjectId);
                        mDefaultCallBack.onSuccess(downType);
                        notifyWaitList();
                        inUpdate = false;
                    }

                    @Override
                    public void onError(ErrType errType, DownType downType, Exception e, Object params) {
                        notifyResult();
                        mDefaultCallBack.onError(errType, downType, e, params);
                    }

                    @Override
                    public void onState(StateType stateType, DownType downType) {
                    }
                };
            }
        });
    }

    public boolean isInUpdate() {
        return inUpdate;
    }

    /**
     * Deletes the whole inner-cache rn directory when the pre-config key for "1" differs from the
     * stored key. The new key is saved only after the delete, so if the delete throws, the key is
     * not saved and the next start tries again. Exceptions are swallowed so they do not abort
     * start's task.
     */
    private void deleteRNFolder() {
        SharedPreferencesHelper sp = RNSharedPrefsUtils.getSpHelper(RNConfig.getInstance().getContext());
        try {
            String lastId = sp.getString(" pre_config", "");
            String newId = RNConfigUtils.getPreConfigKey("1");
            if (newId != null && !newId.equals(lastId)) {
                // 删除rn目录
                FileUtils.deleteFiles(String.format("%s%s",
                        Cache.with(RNConfig.getInstance().getContext()).load().useInner().cachePath(),
                        RNPathUtils.formatPath("rn")));
                sp.putString(" pre_config", newId).commit();
            }
        } catch (Exception ignore) {
        }
    }


    /**
     * Keeps only the first entry of the common reference list. Each later entry whose commonPath
     * exists is deleted from disk, and then the config file is rewritten with the first entry
     * alone. With zero or one entry, nothing is touched.
     */
    public void cleanOldCommonFile() {
        List<ReferenceInfo> list = RNConfigUtils.readReferenceList(null);
        if (ListUtils.getSize(list) > 1) { // 只有当大于1 的时候，是需要进行文件处理的
            // Iterating a subList view from index 1 leaves the first entry alone; removing through
            // the view also removes from the backing list.
            Iterator<ReferenceInfo> infoIterator = list.subList(1, list.size()).iterator();
            while (infoIterator.hasNext()) {
                ReferenceInfo info = infoIterator.next();
                String commonPath = info.commonPath;
                File file = new File(commonPath);
                if (file.exists()) {
                    FileUtils.deleteFiles(info.commonPath);
                    infoIterator.remove();
                }
            }

            Gson gson = new Gson();
            String path_ = RNPathUtils.getConfigPath(RNPathUtils.createStorage(null));
            Type type = new TypeToken<List<ReferenceInfo>>() { }.getType();
            // Only entry 0 is written, so later entries drop out of the config whether or not
            // their folder existed. For example, [A, B, C] with only B on disk deletes B's folder
            // and saves [A].
            FileUtils.saveFile(path_, gson.toJson(list.subList(0, 1), type));
        }
    }

    /**
     * Launches a run only when none is active; the cleanup and update chain runs on RNUpdate's
     * executor, not on the caller's thread. The version query is sent on every call, even while a
     * run is active.
     */
    public void start() {
        if (!inUpdate) {
            inUpdate = true;
            mRnUpdate.execute(new Runnable() {
                @Override
                public void run() {
                    deleteRNFolder();

                    cleanOldCommonFile();
                    // presetAssets returns whether it took over. If it did, its callback calls
                    // updateCommon whether the preset succeeded or failed; otherwise updateCommon
                    // is called directly below, so the common query follows in both cases.
                    boolean preset = mRnUpdate.presetAssets(RNConfig.getInstance().getContext(),
                            new IUpdateCallBack() {
                        @Override
                        public void onSuccess(DownType downType) {
                            updateCommon();
                        }

                        @Override
                        public void onError(ErrType errType, DownType downType, Exception e, Object params) {
                            updateCommon();
                        }

                        @Override
                        public void onState(StateType stateType, DownType downType) {
                        }
                    }, mProjectId);

                    // 不需要预置则发起网络请求
                    if (!preset) {
                        updateCommon();
                    }
                }
            });
        }
        getVersion();
    }

    /**
     * Exposes the shared RNUpdate, the same instance that owns mFetcher.
     */
    public RNUpdate getRnUpdate() {
        return mRnUpdate;
    }

    /**
     * Lazy holder; class initialization builds the single instance on the first getInstance call.
     */
    private static class SingletonHolder {
        private static final PreDownManager INSTANCE = new PreDownManager();
    }
}
