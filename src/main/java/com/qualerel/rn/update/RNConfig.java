/*
 * Process-wide singleton holding the update module's settings: application context, release flag,
 * app id and version, a project-to-version map, JS load listeners and a queue-result callback.
 * init fills the core settings. The version map is swapped wholesale by replaceVerMap and read
 * through getVersionMap. onLoadingSuccess passes one notice to every registered listener.
 */
package com.qualerel.rn.update;

import android.content.Context;

import com.qualerel.rn.update.component.IJSLoadListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 全局配置
 */
public class RNConfig {
    private Context mContext;
    private boolean mReleaseFlag;
    private String mAppId;
    private String appVersionNumber = "";

    /**
     * Stays -1 until init stores the count it is given.
     */
    public int mCount = -1;

    /**
     * A copy-on-write set: a listener may unregister itself inside onLoadingSuccess, and other
     * threads may register, while notification iterates over a stable snapshot.
     */
    private final Set<IJSLoadListener> mListenerSet = new CopyOnWriteArraySet<>();
    /**
     * replaceVerMap holds the map's lock across clear and putAll, so another thread never sees
     * an empty or partial map.
     */
    private final Map<String, String> mVersionMap = Collections.synchronizedMap(new HashMap<String, String>());
    private IQueueResultCallBack mQueueResultCallBack;

    public static RNConfig getInstance() {
        return SingletonHolder.INSTANCE;
    }


    /**
     * 初始化，建议在Application中调用
     *
     * @param context 上下文
     * @param releaseFlag 是否为线上模式
     * @param appId 应用ID
     */
    public void init(Context context, int count, boolean releaseFlag, String appId) {
        // Stores the application context rather than the one passed in, so this singleton does not
        // keep an Activity alive.
        mContext = context.getApplicationContext();
        mReleaseFlag = releaseFlag;
        mAppId = appId;
        mCount = count;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Overwrites whatever context init stored with the one given here, as is.
     */
    public void setContext(Context mContext) {
        this.mContext = mContext;
    }

    public boolean isReleaseFlag() {
        return mReleaseFlag;
    }

    public String getAppId() {
        return mAppId;
    }

    public String getAppVersionNumber() {
        return appVersionNumber;
    }

    public void setAppVersionNumber(String appVersionNumber) {
        this.appVersionNumber = appVersionNumber;
    }

    public void replaceVerMap(Map originMap) {
        synchronized (mVersionMap) {
            mVersionMap.clear();
            mVersionMap.putAll(originMap);
        }
    }

    /**
     * Returns the live synchronized map, not a copy; iterating it needs the map's own lock, as
     * Collections.synchronizedMap requires.
     */
    public Map<String, String> getVersionMap() {
        return mVersionMap;
    }

    /**
     * js包下载成功，通知all listener
     */
    public void onLoadingSuccess(Map notice) {
        for (IJSLoadListener listener : mListenerSet) {
            listener.onLoadingSuccess(notice);
        }
    }

    /**
     * add listener
     */
    public void registerListener(IJSLoadListener listener) {
        mListenerSet.add(listener);
    }

    public void unregisterListener(IJSLoadListener listener) {
        mListenerSet.remove(listener);
    }

    public void setQueneResultCallBack(IQueueResultCallBack mQueueResultCallBack) {
        this.mQueueResultCallBack = mQueueResultCallBack;
    }

    public IQueueResultCallBack getQueueResultCallBack() {
        return mQueueResultCallBack;
    }

    /**
     * Lazy holder: INSTANCE is built on the first getInstance call, and class initialization makes
     * that creation thread-safe.
     */
    private static class SingletonHolder {
        private static final RNConfig INSTANCE = new RNConfig();
    }
}
