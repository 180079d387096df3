/*
 * Starts the activity whose class name is the action target, taking the request code and intent
 * flag out of the extras and passing the rest along.
 */
package com.qualerel.urlroute.core.action.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.qualerel.urlroute.core.action.ContextAction;
import com.qualerel.urlroute.core.model.BridgeData;

/**
 * [框架接口] Action 描述类 - 页面跳转功能
 */
public final class ActivityStartAction extends ContextAction {

    @Override
    public void actEvent(Context context, BridgeData data) {
        // 支持显示跳转，即 data.getActionTarget() 可以直接为目标页面类名称
        Intent intent = new Intent();
        intent.setClassName(context, data.actionTarget());

        Bundle extras = data.extras();
        // Both use -1 for absent or unparsable values and are removed before the extras are copied
        // into the intent.
        int requestCode = removeRequestCode(data, -1);
        int flag = removeIntentFlag(data, -1);
        // 只有当不等于默认值的时候，才使用
        if (flag != -1) {
            intent.addFlags(flag);
        }

        intent.putExtras(extras);
        if (context instanceof Activity) {
            // With request code -1 Android treats this as a plain start that expects no result.
            startActivityForResult((Activity) context, intent, requestCode);
        } else {
            // 仅在非 Activity 上下文中使用，避免 应用活动栈 被打乱
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(context, intent);
        }
    }

}
