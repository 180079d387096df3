/*
 * Stand-in for Tencent XG push (com.tencent.android.tpush; no registry serves it), a plain stand-in that lets the
 * code run: the app's receiver of push events. XGPushManager delivers them as broadcasts within the app
 * (action ACTION_PUSH_MESSAGE, or ACTION_FEEDBACK for results); the receiver is declared with those actions.
 */
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Dispatches each broadcast by its xg_type extra to one abstract callback, casting the xg_data
 * extra to that type's result class; unknown types are dropped, and onSetTagResult and
 * onDeleteTagResult are never called from here.
 */
public abstract class XGPushBaseReceiver extends BroadcastReceiver {
    public static final String ACTION_PUSH_MESSAGE = "com.tencent.android.tpush.action.PUSH_MESSAGE";
    public static final String ACTION_FEEDBACK = "com.tencent.android.tpush.action.FEEDBACK";
    static final String EXTRA_TYPE = "xg_type";
    static final String EXTRA_DATA = "xg_data";
    static final String EXTRA_CODE = "xg_code";
    static final int TYPE_REGISTER = 1;
    static final int TYPE_UNREGISTER = 2;
    static final int TYPE_TEXT = 3;
    static final int TYPE_CLICKED = 4;
    static final int TYPE_SHOWED = 5;

    @Override
    public final void onReceive(Context context, Intent intent) {
        int code = intent.getIntExtra(EXTRA_CODE, 0);
        Object data = intent.getSerializableExtra(EXTRA_DATA);
        switch (intent.getIntExtra(EXTRA_TYPE, 0)) {
            case TYPE_REGISTER:
                onRegisterResult(context, code, (XGPushRegisterResult) data);
                break;
            case TYPE_UNREGISTER:
                onUnregisterResult(context, code);
                break;
            case TYPE_TEXT:
                onTextMessage(context, (XGPushTextMessage) data);
                break;
            case TYPE_CLICKED:
                onNotifactionClickedResult(context, (XGPushClickedResult) data);
                break;
            case TYPE_SHOWED:
                onNotifactionShowedResult(context, (XGPushShowedResult) data);
                break;
            default:
                break;
        }
    }

    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult result);

    public abstract void onUnregisterResult(Context context, int errorCode);

    public abstract void onSetTagResult(Context context, int errorCode, String tagName);

    public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult result);

    public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult result);
}
