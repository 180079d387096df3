/*
 * Asks NotificationManagerCompat, on each call, whether the user currently allows this app's
 * notifications.
 */
package com.beldarex.mixapp.utils;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

/**
 * 本应用的通知是否开启
 */
public class NotificationsUtils {

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
