/*
 * Update callback for one project that holds its RNManager weakly, so a pending download does not
 * keep the manager reachable. It writes the same DownStateMap codes as the default callback. On
 * success, however, it only asks the manager to prepare its local bundle and leaves queue
 * notification to sendSuccess. On error it notifies the queue callback and, when no usable local
 * project exists, posts the error to the manager's callback on the UI thread.
 */
package com.qualerel.rn.update.component.impl;

import android.app.Activity;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.rn.update.IQueueResultCallBack;
import com.qualerel.rn.update.IUpdateCallBack;
import com.qualerel.rn.update.RNConfig;
import com.qualerel.rn.update.component.DownStateMap;
import com.qualerel.rn.update.component.RNManager;
import com.qualerel.rn.update.core.Verifier;
import com.qualerel.rn.update.entity.obj.DownType;
import com.qualerel.rn.update.entity.obj.ErrInfoWrap;
import com.qualerel.rn.update.entity.obj.ReferenceInfo;
import com.qualerel.rn.update.utils.RNConfigUtils;
import com.qualerel.utils.LogCat;
import com.qualerel.utils.string.StringConversionUtil;

import java.lang.ref.WeakReference;

public class UpdateCallBack implements IUpdateCallBack {
    private WeakReference<RNManager> mWeakReference;
    private final String mProjectId;
    /**
     * When true, onError does not hand the error to the manager's callback.
     */
    private boolean mRNViewShow;

    public UpdateCallBack(RNManager rnManager, String projectId) {
        mWeakReference = new WeakReference<>(rnManager);
        mProjectId = projectId;
    }

    public void setRNViewShow(boolean show){
        mRNViewShow = show;
    }

    @Override
    public void onSuccess(DownType downType) {
        LogCat.i("Updater", String.format("onState:%s ,time:%s，projectId:%s","onSuccess",SystemClock.elapsedRealtime()+"",mProjectId));
        DownStateMap.get().setState(mProjectId,2);
        DownStateMap.get().finishWithoutError(downType.getProjectId());
        RNManager rnManager = mWeakReference.get();
        // Bundle preparation is skipped once the manager has been collected, its activity has
        // finished or the project ID is empty; the state has already been recorded by then.
        if (rnManager == null || rnManager.isActivityFinished() || TextUtils.isEmpty(mProjectId)) return;
        if (rnManager.canUseLocalBundle())
            rnManager.prepareBundle();

    }

    /**
     * Called separately from onSuccess to report a success to the queue callback, if RNConfig has
     * one.
     */
    public void sendSuccess(DownType downType){
        IQueueResultCallBack queueResultCallBack = RNConfig.getInstance().getQueueResultCallBack();
        if (queueResultCallBack!=null) {
            queueResultCallBack.onSuccess(downType,mProjectId);
        }
    }

    @Override
    public void onState(StateType state,  DownType downType) {
        LogCat.i("Updater", String.format("onState:%s ,time:%s，projectId:%s",state.name(),SystemClock.elapsedRealtime()+"",downType.getProjectId()));
        DownStateMap.get().setState(mProjectId,1);
        DownStateMap.get().register(downType.getProjectId());
    }

    @Override
    public void onError(ErrType errType,  DownType downType,  Exception e, Object o) {
        LogCat.e("Updater", String.format("onError:%s %s,time:%s,errDesc:%s，projectId:%s",errType.name(),e.getClass().getName(),SystemClock.elapsedRealtime()+"",e.getMessage(),downType.getProjectId()));
        DownStateMap.get().setState(mProjectId,-1);
        // Default description, kept when the payload is neither ErrorInfo nor String.
        String desc="加载失败";
        ErrorInfo errorInfo = null;
        if(o!=null&&o instanceof ErrorInfo){
            errorInfo = (ErrorInfo) o;
            desc = errorInfo.getDesc();
            DownStateMap.get().setError(mProjectId,new ErrInfoWrap(ErrType.NETWORK_ERR,desc,errorInfo));
        }else if(o instanceof String){
            //服务器错误
            desc = (String) o;
            DownStateMap.get().setError(mProjectId,new ErrInfoWrap(ErrType.NETWORK_BIZ,desc,null));
        }else{
            DownStateMap.get().finishWithoutError(mProjectId);
        }
        IQueueResultCallBack queueResultCallBack = RNConfig.getInstance().getQueueResultCallBack();
        if (queueResultCallBack!=null) {
            queueResultCallBack.onError(errType,downType,e,mProjectId);
        }
        RNManager rnManager = mWeakReference.get();
        // Nothing more happens if the manager is gone, its activity has finished or it has no
        // callback.
        if (rnManager == null || rnManager.isActivityFinished() || rnManager.getCallBack() == null) return;
        // The error reaches the manager's callback only when no usable local project exists and
        // the RN view is not shown; otherwise it is recorded only in the state map and the queue
        // callback.
        if (!isFileExists(mProjectId) && !mRNViewShow) {
            Runnable runnable = getRunnable(errType, errorInfo, desc, rnManager);
            rnManager.runOnUiThread(runnable);
        }

    }

    @NonNull
    private Runnable getRunnable(ErrType errType, ErrorInfo errorInfo, String desc, RNManager rnManager) {

        return new Runnable() {
            @Override
            public void run() {
                // The manager's callback is fetched again when the runnable runs on the UI thread,
                // not when it is posted.
                rnManager.getCallBack().onError(errType, desc, errorInfo);
            }
        };
    }

    private boolean isFinishing(Activity activity) {
        return activity == null || activity.isFinishing();
    }
    private boolean isFileExists(String projectId){
        // Reads the project's reference info and, with a null key, the base package's info.
        // Example: a project at commonVersion "3" against a base at "5" passes because 3 <= 5,
        // provided Verifier confirms the file; a missing info object gives false.
        ReferenceInfo referenceInfo= RNConfigUtils.readProjectObject(projectId);
        boolean fileExists=Verifier.isFileExists(projectId,referenceInfo);
        ReferenceInfo bInfo = RNConfigUtils.readProjectObject(null);
        // 项目文件存在，且其依赖的基础包版本不高于本地基础包版本
        return  bInfo!=null && referenceInfo!=null
                &&fileExists
                && StringConversionUtil.parseInt(referenceInfo.commonVersion) <= (StringConversionUtil.parseInt(bInfo.commonVersion));
    }
}
