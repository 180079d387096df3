/*
 * Records download progress for one project in DownStateMap and forwards results to the queue
 * callback in RNConfig when one is set. The state codes written are 1 on a state change, 2 on
 * success and -1 on error. mProjectId keys the state, while the DownType's own project ID is used
 * for register and, on success, for finishWithoutError.
 */
package com.qualerel.rn.update.component.impl;

import android.os.SystemClock;

import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.rn.update.IQueueResultCallBack;
import com.qualerel.rn.update.IUpdateCallBack;
import com.qualerel.rn.update.RNConfig;
import com.qualerel.rn.update.component.DownStateMap;
import com.qualerel.rn.update.entity.obj.DownType;
import com.qualerel.rn.update.entity.obj.ErrInfoWrap;
import com.qualerel.utils.LogCat;

public class DefaultCallBack implements IUpdateCallBack {
    private final String mProjectId;

    public DefaultCallBack(String projectId) {
        mProjectId = projectId;
    }

    public String getProjectId() {
        return mProjectId;
    }

    @Override
    public void onSuccess(DownType downType) {

        LogCat.i("Updater", String.format("onState:%s ,time:%s，projectId:%s","onSuccess",SystemClock.elapsedRealtime()+"",downType.getProjectId()));
        DownStateMap.get().setState(mProjectId,2);
        DownStateMap.get().finishWithoutError(downType.getProjectId());
        // The queue callback is looked up on each call, so one set after this object was built is
        // still reached.
        IQueueResultCallBack queueResultCallBack = RNConfig.getInstance().getQueueResultCallBack();
        if (queueResultCallBack!=null) {
            queueResultCallBack.onSuccess(downType,mProjectId);
        }
    }

    @Override
    public void onState(StateType state, DownType downType) {
        LogCat.i("Updater", String.format("onState:%s ,time:%s，projectId:%s",state.name(),SystemClock.elapsedRealtime()+"",downType.getProjectId()));
        DownStateMap.get().setState(mProjectId,1);
        DownStateMap.get().register(downType.getProjectId());
    }

    @Override
    public void onError(ErrType errType, DownType downType, Exception e, Object o) {
        LogCat.e("Updater", String.format("onError:%s %s,time:%s, errDesc:%s，projectId:%s",errType.name(),e.getClass().getName(),SystemClock.elapsedRealtime()+"",e.getMessage(),downType.getProjectId()));
        DownStateMap.get().setState(mProjectId, -1);
        // An ErrorInfo payload is stored as a network error with its description and a String
        // payload as a business error; any other payload, null included, only finishes the project
        // without storing an error.
        if(o!=null&&o instanceof ErrorInfo) {
            ErrorInfo errorInfo = (ErrorInfo) o;
            String desc = errorInfo.getDesc();
            DownStateMap.get().setError(mProjectId,new ErrInfoWrap(ErrType.NETWORK_ERR,desc,errorInfo));
        }else if(o instanceof String){
            //服务器错误
            String desc = (String) o;
            DownStateMap.get().setError(mProjectId,new ErrInfoWrap(ErrType.NETWORK_BIZ,desc,null));
        }else{
            DownStateMap.get().finishWithoutError(mProjectId);
        }
        // The queue callback hears of every error, whatever the payload type, and only after the
        // state map has been updated.
        IQueueResultCallBack queueResultCallBack = RNConfig.getInstance().getQueueResultCallBack();
        if (queueResultCallBack!=null) {
            queueResultCallBack.onError(errType,downType,e,mProjectId);
        }
    }
}
