/*
 * Callback contract for an update run: it reports each stage change, a success, or a failure with
 * its stage, the package descriptor, the exception and extra data.
 */
package com.qualerel.rn.update;

import com.qualerel.rn.update.entity.obj.DownType;

public interface IUpdateCallBack {

    void onState(StateType state, DownType downType);

    void onSuccess(DownType downType);

    /**
     * The exception and dataEntity give the failure's cause and context, so either may be absent
     * depending on the ErrType.
     */
    void onError(ErrType err, DownType downType, Exception e, Object dataEntity);

    enum StateType {
        DOWN,
        UNZIP,
        XML,
        OPERATE_FILE
    }

    enum ErrType {
        NETWORK_BIZ,
        NETWORK_ERR,
        UNZIP,
        DOWN,
        XML,
        OPERATE_FILE,
        JS_BUNDLE
    }
}
