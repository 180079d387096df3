/*
 * Reports the outcomes of RN bundle update tasks. Each reported case posts a trend event, and any
 * case with a code other than "0" also sends an exception trace with the network type.
 */
package com.beldarex.rn;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.blankj.utilcode.util.NetworkUtils;
import com.beldarex.BusinessTravelApplication;
import com.qualerel.android.module.trace.TraceClient;
import com.qualerel.android.module.trace.monitor.RNExceptionMonitor;
import com.qualerel.android.module.trend.TrendRNUpdate;
import com.qualerel.rn.update.IQueueResultCallBack;
import com.qualerel.rn.update.IUpdateCallBack.ErrType;
import com.qualerel.rn.update.entity.obj.DownType;
import com.qualerel.rn.update.exception.ExceptionUtil;
import com.qualerel.rn.update.exception.OperateFileException;
import com.qualerel.trend.TrendClient;

public class RNTrendCallBack implements IQueueResultCallBack {

    private static void sendTrack(String projectId, String errType, String code, Exception e) {
        TelephonyManager manager = (TelephonyManager) BusinessTravelApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
        // Without a telephony service the state is -1 and the operator stays empty; the operator
        // is read only when the SIM is ready.
        int simState = manager == null ? -1 : manager.getSimState();
        String operatorG = (simState == TelephonyManager.SIM_STATE_READY) ? manager.getSimOperator() : "";

        //埋点
        TrendClient.newTrend(TrendRNUpdate.class).projectId(projectId).type(errType).appId("3").code(code).buildType("1").operator(operatorG).post();

        // Success uses code "0", which skips the trace, so onSuccess can pass a null exception.
        if (!"0".equals(code)) {
            TraceClient.newTrace(RNExceptionMonitor.class).projectId(projectId).errorType(errType).code(code).desc(e.getMessage()).networkType(NetworkUtils.getNetworkType().name()).report();
        }
    }

    @Override
    public void onSuccess(DownType type, String projectId) {
        // Nothing is reported for tasks whose download type has an empty project id.
        if (!TextUtils.isEmpty(type.getProjectId())) {
            sendTrack(projectId, "0", "0", null);
        }
    }

    @Override
    public void onError(ErrType errType, DownType downType, Exception e, String projectId) {
        if (!TextUtils.isEmpty(downType.getProjectId())) {
            if (errType.equals(ErrType.OPERATE_FILE)) {
                // OPERATE_FILE errors are expected to carry an OperateFileException, and that
                // exception's own type and code are reported.
                OperateFileException oFOE = (OperateFileException) e;
                sendTrack(projectId, String.valueOf(oFOE.getType()), String.valueOf(oFOE.getCode()), e);

            } else if (errType.equals(ErrType.DOWN) || errType.equals(ErrType.NETWORK_BIZ) || errType.equals(ErrType.NETWORK_ERR)) {
                //下载失败
                if (e instanceof OperateFileException) {
                    OperateFileException oFOE = (OperateFileException) e;
                    sendTrack(projectId, "-2", String.valueOf(oFOE.getCode()), e);
                }

            } else if (errType.equals(ErrType.UNZIP)) {
                //解压失败
                sendTrack(projectId, "-3", "-5", e);

            } else if (ErrType.NETWORK_BIZ.equals(errType)) {
                //不上报
            } else {
                // Remaining types are converted by ExceptionUtil and reported with code "-1".
                sendTrack(projectId, ExceptionUtil.convertType(errType), "-1", e);
            }
        }
    }
}
