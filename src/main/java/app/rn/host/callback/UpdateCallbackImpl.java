/*
 * Handles update events for one project id, records them in the shared DownStateMap, and forwards
 * errors to the queue callback held by RnUpdateConfig. The owning RNManager is reached through a
 * weak reference. The state codes written are -1 on error, 1 on a state change and 2 on success.
 * On success it asks the manager to prepare the bundle if the manager can use a local bundle. On
 * error it posts the error to the manager's callback on the UI thread. It skips this if the
 * manager is gone, its activity has finished, its callback is null, cancelled is set, or
 * isUpdateAvailable returns true.
 */
package app.rn.host.callback;

import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.parse.ParseUtils;
import app.rn.update.RnUpdateConfig;
import app.update.support.ReferenceUtil;
import app.util2.Logger;
import rn.update.BundleVerifier;

import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.rn.update.IQueueResultCallBack;
import com.qualerel.rn.update.IUpdateCallBack;
import com.qualerel.rn.update.component.DownStateMap;
import com.qualerel.rn.update.component.RNManager;
import com.qualerel.rn.update.entity.obj.DownType;
import com.qualerel.rn.update.entity.obj.ErrInfoWrap;
import com.qualerel.rn.update.entity.obj.ReferenceInfo;

import java.lang.ref.WeakReference;

public class UpdateCallbackImpl implements IUpdateCallBack {
    public WeakReference<RNManager> managerRef;
    public final String projectId;
    // 为true时不再回调错误
    public boolean cancelled;

    public UpdateCallbackImpl(RNManager manager, String projectId) {
        managerRef = new WeakReference<>(manager);
        this.projectId = projectId;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    @Override
    public void onError(ErrType errType, DownType downType, Exception exception, Object dataEntity) {
        Logger.logInfo("Updater", String.format("onError:%s %s,time:%s,errDesc:%s，projectId:%s", errType.name(), exception.getClass().getName(), "" + SystemClock.elapsedRealtime(), exception.getMessage(), downType.getProjectId()));
        DownStateMap.get().setState(projectId, -1);
        String msg = "加载失败";
        ErrorInfo info = null;
        // An ErrorInfo payload is stored as NETWORK_ERR with its description as the message, and a
        // String payload as NETWORK_BIZ with no ErrorInfo. Anything else, including null, marks
        // the project finished without an error.
        if (dataEntity != null && dataEntity instanceof ErrorInfo) {
            info = (ErrorInfo) dataEntity;
            msg = info.getDesc();
            ErrInfoWrap errInfoWrap = new ErrInfoWrap(ErrType.NETWORK_ERR, msg, info);
            DownStateMap.get().setError(projectId, errInfoWrap);
        } else if (dataEntity instanceof String) {
            msg = (String) dataEntity;
            ErrInfoWrap errInfoWrap = new ErrInfoWrap(ErrType.NETWORK_BIZ, msg, null);
            DownStateMap.get().setError(projectId, errInfoWrap);
        } else {
            DownStateMap.get().finishWithoutError(projectId);
        }
        // 转发给队列
        IQueueResultCallBack resultCallBack = RnUpdateConfig.getInstance().getResultCallback();
        if (resultCallBack != null) {
            // The queue hears of every error, including ones later held back from the manager's
            // callback.
            resultCallBack.onError(errType, downType, exception, projectId);
        }

        RNManager manager = managerRef.get();
        if (manager == null || manager.isActivityFinished() || manager.getCallBack() == null) {
            return;
        }
        // 本地包可用或已取消时，不回调错误
        if (isUpdateAvailable(projectId)
                || cancelled) {
            return;
        }
        String finalMsg = msg;
        ErrorInfo finalInfo = info;
        manager.runOnUiThread(createErrorTask(errType, finalInfo, finalMsg, manager));
    }

    @Override
    public void onState(StateType stateType, DownType downType) {
        Logger.logError("Updater", String.format("onState:%s ,time:%s，projectId:%s", stateType.name(), "" + SystemClock.elapsedRealtime(), downType.getProjectId()));
        DownStateMap.get().setState(projectId, 1);
        // Registers the project id carried by downType, which can differ from the projectId this
        // callback was built with.
        DownStateMap.get().register(downType.getProjectId());
    }

    @Override
    public void onSuccess(DownType downType) {
        Logger.logError("Updater", String.format("onState:%s ,time:%s，projectId:%s", "onSuccess", "" + SystemClock.elapsedRealtime(), projectId));
        DownStateMap.get().setState(projectId, 2);
        DownStateMap.get().finishWithoutError(downType.getProjectId());

        RNManager manager = managerRef.get();
        if (manager != null
                && !manager.isActivityFinished()
                && !TextUtils.isEmpty(projectId)
                && manager.canUseLocalBundle()) {
            manager.prepareBundle();
        }
    }

    // 通知队列加载成功
    public void notifyQueueSuccess(DownType downType) {
        // 转发给队列
        IQueueResultCallBack resultCallBack = RnUpdateConfig.getInstance().getResultCallback();
        // onSuccess does not call this method, so a queue success is sent only when
        // notifyQueueSuccess is called.
        if (resultCallBack != null) {
            resultCallBack.onSuccess(downType, projectId);
        }
    }

    @NonNull
    public final Runnable createErrorTask(final ErrType errType, final ErrorInfo errorInfo, final String desc, final RNManager manager) {
        return new Runnable() {
            @Override
            public void run() {
                manager.getCallBack().onError(errType, desc, errorInfo);
            }
        };
    }

    /**
     * Compares the commonVersion of the first reference for bundleName with that of the first
     * reference for null, both read through parseIntSafe. It returns true only when both
     * references exist, bundleExists accepts the bundle, and the first value is not greater than
     * the second. For example, 3 against 5 gives true and 6 against 5 gives false.
     */
    public final boolean isUpdateAvailable(String bundleName) {
        ReferenceInfo netRefInfo = ReferenceUtil.getFirstReference(bundleName);
        boolean canUse = BundleVerifier.bundleExists(bundleName, netRefInfo);
        ReferenceInfo localRefInfo = ReferenceUtil.getFirstReference(null);
        int localVersion = -1;
        int version = -1;
        if (localRefInfo != null && netRefInfo != null && canUse) {
            localVersion = ParseUtils.parseIntSafe(netRefInfo.commonVersion);
            version = ParseUtils.parseIntSafe(localRefInfo.commonVersion);
            return localVersion <= version;
        } else {
            return false;
        }
    }
}
