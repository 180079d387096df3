/*
 * Stand-in for Xiaomi MiPush (com.xiaomi.mipush.sdk, not served): the receiver base turns the
 * broadcast the push service sends (action RECEIVE_MESSAGE, a message in the extras) into the
 * callback for its kind.
 */
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    public static final String EXTRA_KIND = "mipush_kind";
    public static final String EXTRA_MESSAGE = "mipush_message";
    public static final String KIND_PASS_THROUGH = "pass_through";
    public static final String KIND_ARRIVED = "arrived";
    public static final String KIND_CLICKED = "clicked";
    public static final String KIND_COMMAND = "command";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ACTION_RECEIVE_MESSAGE.equals(intent.getAction())) return;
        String kind = intent.getStringExtra(EXTRA_KIND);
        if (KIND_COMMAND.equals(kind)) {
            MiPushCommandMessage message = (MiPushCommandMessage) intent.getSerializableExtra(EXTRA_MESSAGE);
            if (message == null) return;
            onCommandResult(context, message);
            if (MiPushClient.COMMAND_REGISTER.equals(message.getCommand())) {
                onReceiveRegisterResult(context, message);
            }
            return;
        }
        MiPushMessage message = (MiPushMessage) intent.getSerializableExtra(EXTRA_MESSAGE);
        if (message == null) return;
        if (KIND_PASS_THROUGH.equals(kind)) {
            onReceivePassThroughMessage(context, message);
        } else if (KIND_ARRIVED.equals(kind)) {
            onNotificationMessageArrived(context, message);
        } else if (KIND_CLICKED.equals(kind)) {
            onNotificationMessageClicked(context, message);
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
