package com.qualerel.rn.update;

import com.qualerel.rn.update.IUpdateCallBack.ErrType;
import com.qualerel.rn.update.entity.obj.DownType;

/**
 * Told the final result of each package the update queue handled (for tracking).
 */
public interface IQueueResultCallBack {

    void onSuccess(DownType downType, String projectId);

    void onError(ErrType errType, DownType downType, Exception e, String projectId);
}
