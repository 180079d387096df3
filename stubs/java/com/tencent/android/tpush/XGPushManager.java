/*
 * Stand-in for Tencent XG push (com.tencent.android.tpush; no registry serves it), a plain stand-in that lets the
 * code run. There is no push server: registering makes a device token on the device; messages come from
 * postTextMessage / postNotification (called by a test, or whatever starts the app) and go to the app's
 * XGPushBaseReceiver as broadcasts. Notifications are real system notifications; opening one starts its activity,
 * and onActivityStarted hands back the XGPushClickedResult it carries.
 */
package com.tencent.android.tpush;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public class XGPushManager {
    private static final String CHANNEL = "xg_push";
    private static final String EXTRA_CLICKED = "xg_clicked_result";
    private static final AtomicInteger sNextId = new AtomicInteger(1);

    public static void registerPush(Context context) {
        String token = XGPushConfig.getToken(context);
        if (token.isEmpty()) {
            token = UUID.randomUUID().toString().replace("-", "");
            context.getSharedPreferences(XGPushConfig.PREFS, 0).edit().putString("token", token).apply();
        }
        send(context, XGPushBaseReceiver.ACTION_FEEDBACK, XGPushBaseReceiver.TYPE_REGISTER, 0,
                new XGPushRegisterResult(token));
    }

    public static void unregisterPush(Context context) {
        context.getSharedPreferences(XGPushConfig.PREFS, 0).edit().remove("token").apply();
        send(context, XGPushBaseReceiver.ACTION_FEEDBACK, XGPushBaseReceiver.TYPE_UNREGISTER, 0, null);
    }

    /** Delivers a pass-through message to the app's receiver. */
    public static void postTextMessage(Context context, String title, String content, String customContent) {
        send(context, XGPushBaseReceiver.ACTION_PUSH_MESSAGE, XGPushBaseReceiver.TYPE_TEXT, 0,
                new XGPushTextMessage(title, content, customContent));
    }

    /** Shows a notification that opens the given activity, and tells the app's receiver it was shown. */
    public static void postNotification(Context context, String title, String content, String customContent,
            Class<? extends Activity> activity) {
        int id = sNextId.getAndIncrement();
        notify(context, id, title, content, customContent, activity.getName());
        send(context, XGPushBaseReceiver.ACTION_FEEDBACK, XGPushBaseReceiver.TYPE_SHOWED, 0,
                new XGPushShowedResult(id, title, content, customContent));
    }

    public static void addLocalNotification(Context context, XGLocalMessage message) {
        notify(context, sNextId.getAndIncrement(), message.title, message.content,
                new JSONObject(message.customContent).toString(), message.activity);
    }

    public static void cancelNotifaction(Context context, int id) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(id);
    }

    /** The push click that opened this activity, once; null if it was not opened from a notification. */
    public static XGPushClickedResult onActivityStarted(Activity activity) {
        Intent intent = activity.getIntent();
        if (intent == null || !intent.hasExtra(EXTRA_CLICKED)) {
            return null;
        }
        XGPushClickedResult result = (XGPushClickedResult) intent.getSerializableExtra(EXTRA_CLICKED);
        intent.removeExtra(EXTRA_CLICKED);
        send(activity, XGPushBaseReceiver.ACTION_FEEDBACK, XGPushBaseReceiver.TYPE_CLICKED, 0, result);
        return result;
    }

    public static void onActivityStoped(Activity activity) {
    }

    private static void notify(Context context, int id, String title, String content, String customContent,
            String activity) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL, "push", NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent open = new Intent().setClassName(context, activity != null ? activity
                        : context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()).getComponent().getClassName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(EXTRA_CLICKED, new XGPushClickedResult(id, title, content, customContent,
                        XGPushClickedResult.NOTIFACTION_CLICKED_TYPE));
        PendingIntent pi = PendingIntent.getActivity(context, id, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        android.app.Notification.Builder b = Build.VERSION.SDK_INT >= 26
                ? new android.app.Notification.Builder(context, CHANNEL) : new android.app.Notification.Builder(context);
        nm.notify(id, b.setContentTitle(title).setContentText(content).setContentIntent(pi).setAutoCancel(true)
                .setSmallIcon(context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon
                        : android.R.drawable.stat_notify_chat)
                .build());
    }

    private static void send(Context context, String action, int type, int code, Serializable data) {
        Intent intent = new Intent(action).setPackage(context.getPackageName())
                .putExtra(XGPushBaseReceiver.EXTRA_TYPE, type).putExtra(XGPushBaseReceiver.EXTRA_CODE, code);
        if (data != null) {
            intent.putExtra(XGPushBaseReceiver.EXTRA_DATA, data);
        }
        context.sendBroadcast(intent);
    }
}
