/*
 * Shows and updates one status-bar notification for an app update download, always under the same
 * id, so each notify replaces the previous one. show creates the builder and posts an
 * indeterminate progress bar. The update methods reuse that builder and do nothing before show or
 * after end. end drops the builder and cancels the notification. The single shared instance holds
 * the builder, so show takes effect again only after end.
 */
package com.beldarex.service.module.update;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.beldarex.BusinessTravelApplication;
import com.beldarex.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 通知栏处理
 */
public class NotificationHandler {

    private NotificationManager mNotificationManager;

    private static final int UPDATE_NOTIFY_ID = 3008;
    private NotificationCompat.Builder nBuilder;

    private NotificationHandler() {
        mNotificationManager = (NotificationManager) BusinessTravelApplication
                .getInstance()
                .getApplicationContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static NotificationHandler getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Shift amounts in powers of two for format; for example, MB means dividing by 2^20.
     */
    public static final int B = 0;
    public static final int KB = 10;
    public static final int MB = 20;
    public static final int GB = 30;

    /**
     * Divides the byte count by 2^digit and rounds to two decimals. US symbols keep the decimal
     * point a dot, so Double.valueOf can parse the formatted text in any locale. For example,
     * 2621440 bytes with MB gives 2.5.
     */
    private static double format(final long size, final int digit) {
        //保留2位小数
        final DecimalFormat df = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
        //2进制模式
        final double baseValue = Math.pow(2, digit);
        final double i = size / baseValue;
        return Double.valueOf(df.format(i));
    }

    public void show(String versionName) {
        // Ignored while a builder exists, so end must run before a new show takes effect.
        if (nBuilder != null) {
            return;
        }
        if (TextUtils.isEmpty(versionName)) {
            versionName = "";
        } else {
            versionName = "V" + versionName;
        }
        Context context = BusinessTravelApplication.getInstance();
        // A maximum of 100 with indeterminate set to true shows a moving bar until the first
        // update supplies real progress.
        nBuilder = new NotificationCompat.Builder(context)
                .setContentTitle(context.getString(R.string.homepage_upgrade_process, versionName))
                .setTicker("开始下载...")
                .setContentIntent(null)
                .setProgress(100, 0, true)
                .setSmallIcon(R.mipmap.ic_launcher);
        mNotificationManager.notify(UPDATE_NOTIFY_ID, nBuilder.build());
    }

    /**
     * 更新下载进度
     */
    public void update(final Context context, String versionName, final int progress, final int total) {
        if (nBuilder == null) {
            return;
        }
        // progress and total are byte counts. For example, 2621440 of 5242880 gives 50, content
        // 2.5MB/5.0MB and info 50 %.
        final int progressInt = (int) (progress * 1.0f / total * 100);
        String content = String.format("%sMB/%sMB", format(progress, MB), format(total, MB));
        // versionName is used exactly as given here, without the V prefix that show adds.
        nBuilder.setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getString(R.string.homepage_upgrade_process, versionName))
                .setContentText(content)
                .setProgress(100, progressInt, false)
                .setContentInfo(progressInt + " %")
                .setContentIntent(null);

        mNotificationManager.notify(UPDATE_NOTIFY_ID, nBuilder.build());
    }

    /**
     * 更新下载失败
     */
    public void updateFailed(final String title, final String content, final PendingIntent pendingIntent) {
        if (nBuilder == null) {
            return;
        }
        nBuilder.setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(pendingIntent);
        mNotificationManager.notify(UPDATE_NOTIFY_ID, nBuilder.build());
    }

    /**
     * 更新通知的标题、内容和点击事件
     */
    public void update(final String title, final String content, final PendingIntent pendingIntent) {
        if (nBuilder == null) {
            return;
        }
        // Sets the same fields as updateFailed; any progress bar set earlier stays on the builder.
        nBuilder.setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(pendingIntent);
        mNotificationManager.notify(UPDATE_NOTIFY_ID, nBuilder.build());
    }

    public void end() {
        // Clearing the builder lets the next show build a fresh notification.
        nBuilder = null;
        mNotificationManager.cancel(UPDATE_NOTIFY_ID);
    }

    private static class SingletonHolder {
        private static final NotificationHandler INSTANCE = new NotificationHandler();
    }
}
