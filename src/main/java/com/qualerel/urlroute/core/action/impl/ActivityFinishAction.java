/*
 * Finishes the Activity behind the context with RESULT_OK and an Intent carrying the bridge data's
 * extras, after calling removeRequestCode and removeIntentFlag on that data; a context that is not
 * an Activity is left untouched.
 */
package com.qualerel.urlroute.core.action.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.qualerel.urlroute.core.action.ContextAction;
import com.qualerel.urlroute.core.model.BridgeData;

/**
 * [框架接口] Action 描述类 - 结束当前Activity, handing the bridge data back as its result.
 */
public final class ActivityFinishAction extends ContextAction {

    @Override
    public void actEvent(Context context, BridgeData data) {
        // A context that is not an Activity, such as an application context, has no result to set,
        // so the action then does nothing.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            removeRequestCode(data, -1);
            removeIntentFlag(data, -1);
            // setResult has to come before finish for the result to reach the caller that started
            // this Activity for a result.
            activity.setResult(Activity.RESULT_OK, new Intent().putExtras(data.extras()));
            activity.finish();
        }
    }
}
