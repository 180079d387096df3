/*
 * Stand-in for Xiaomi MiPush (com.xiaomi.mipush.sdk; no registry serves it), a plain stand-in that lets the code
 * run: the app's receiver of push events, delivered by MiPushClient as broadcasts within the app
 * (action ACTION_RECEIVE_MESSAGE); the receiver is declared with that action.
 */
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Routes each broadcast by its mipush_type extra to one callback; a command always reaches
 * onCommandResult, after onReceiveRegisterResult when it is register. Every callback is empty, and
 * onRequirePermissions is never called here.
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    static final String EXTRA_TYPE = "mipush_type";
    static final String EXTRA_DATA = "mipush_data";
    static final int TYPE_PASS_THROUGH = 1;
    static final int TYPE_ARRIVED = 2;
    static final int TYPE_CLICKED = 3;
    static final int TYPE_COMMAND = 4;

    @Override
    public final void onReceive(Context context, Intent intent) {
        Object data = intent.getSerializableExtra(EXTRA_DATA);
        switch (intent.getIntExtra(EXTRA_TYPE, 0)) {
            case TYPE_PASS_THROUGH:
                onReceivePassThroughMessage(context, (MiPushMessage) data);
                break;
            case TYPE_ARRIVED:
                onNotificationMessageArrived(context, (MiPushMessage) data);
                break;
            case TYPE_CLICKED:
                onNotificationMessageClicked(context, (MiPushMessage) data);
                break;
            case TYPE_COMMAND:
                MiPushCommandMessage command = (MiPushCommandMessage) data;
                if (MiPushClient.COMMAND_REGISTER.equals(command.getCommand())) {
                    onReceiveRegisterResult(context, command);
                }
                onCommandResult(context, command);
                break;
            default:
                break;
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }

    public void onRequirePermissions(Context context, String[] permissions) {
    }
}
