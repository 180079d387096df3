/*
 * Stand-in for MiPush's MiPushClient (not served): there is no push service here. registerPush
 * answers at once with a "register" result (a registration id made on this device) sent to the
 * app's receivers; unregisterPush forgets it.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.Collections;
import java.util.UUID;

public class MiPushClient {
    public static final String COMMAND_REGISTER = "register";

    private static String regId;

    public static void registerPush(Context context, String appId, String appKey) {
        if (regId == null) regId = UUID.randomUUID().toString();
        Intent intent = new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(PushMessageReceiver.EXTRA_KIND, PushMessageReceiver.KIND_COMMAND);
        intent.putExtra(PushMessageReceiver.EXTRA_MESSAGE,
                new MiPushCommandMessage(COMMAND_REGISTER, Collections.singletonList(regId), 0L));
        context.sendBroadcast(intent);
    }

    public static void unregisterPush(Context context) {
        regId = null;
    }

    public static String getRegId(Context context) {
        return regId;
    }
}
