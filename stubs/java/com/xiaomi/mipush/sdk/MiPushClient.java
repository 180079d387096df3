/*
 * Stand-in for Xiaomi MiPush (com.xiaomi.mipush.sdk; no registry serves it), a plain stand-in that lets the code
 * run: there is no push server. Registering makes a registration id on the device and reports it
 * to the app's PushMessageReceiver; messages come from postMessage (called by a test, or whatever starts the app).
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;

import java.io.Serializable;
import java.util.Collections;
import java.util.UUID;

public class MiPushClient {
    public static final String COMMAND_REGISTER = "register";
    private static final String PREFS = "mipush_stand_in";

    public static void registerPush(Context context, String appId, String appKey) {
        String regId = context.getSharedPreferences(PREFS, 0).getString("reg_id", null);
        if (regId == null) {
            regId = UUID.randomUUID().toString();
            context.getSharedPreferences(PREFS, 0).edit().putString("reg_id", regId).apply();
        }
        send(context, PushMessageReceiver.TYPE_COMMAND,
                new MiPushCommandMessage(COMMAND_REGISTER, 0, Collections.singletonList(regId)));
    }

    public static void unregisterPush(Context context) {
        context.getSharedPreferences(PREFS, 0).edit().remove("reg_id").apply();
    }

    /** Delivers a message: as a pass-through message, or as a notification that arrived and, if clicked, was opened. */
    public static void postMessage(Context context, MiPushMessage message, boolean notification, boolean clicked) {
        if (!notification) {
            send(context, PushMessageReceiver.TYPE_PASS_THROUGH, message);
            return;
        }
        send(context, PushMessageReceiver.TYPE_ARRIVED, message);
        if (clicked) {
            send(context, PushMessageReceiver.TYPE_CLICKED, message);
        }
    }

    private static void send(Context context, int type, Serializable data) {
        context.sendBroadcast(new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE).setPackage(context.getPackageName())
                .putExtra(PushMessageReceiver.EXTRA_TYPE, type).putExtra(PushMessageReceiver.EXTRA_DATA, data));
    }
}
