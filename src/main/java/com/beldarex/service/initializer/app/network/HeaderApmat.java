/*
 * Builds the "apmat" header value as deviceId|i|timestamp|counter. The counter is a five-digit
 * sequence that restarts at 00000 once more than a minute has passed since its window began. get
 * is synchronized so concurrent requests do not race on the counter's static fields.
 */
package com.beldarex.service.initializer.app.network;

import android.annotation.SuppressLint;
import android.content.Context;

import com.beldarex.service.module.unique.DeviceUtils;
import com.qualerel.utils.LogCat;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * apmat 请求头参数规则
 */
public class HeaderApmat {

    public synchronized static String get(Context context) {
        String header = String.format("%s|%s|%s|%s", DeviceUtils.getDeviceId(context), "i", date(), TimeCounter.get());
        LogCat.d("RequestFlowHandler", "header:" + header);
        return header;
    }

    /**
     * Current time to the millisecond as 17 digits; a new formatter is created on each call.
     */
    private static String date() {
        long date = System.currentTimeMillis();
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        Date d = new Date(date);
        return formatter.format(d);
    }

    private static class TimeCounter {

        static final long MAX_TIME_SPACING = 60 * 1000;
        static int times = 0;
        static long timeStart = -1;

        /**
         * The first call opens the window. After more than 60,000 ms the window restarts and the
         * count resets. The value before the increment is returned, e.g. calls at 0 s, 30 s and 61
         * s return 0, 1 and 0.
         */
        private static int getTimes() {
            if (timeStart == -1) {
                timeStart = System.currentTimeMillis();
            }

            long currentTime = System.currentTimeMillis();
            if (currentTime - timeStart > MAX_TIME_SPACING) {
                timeStart = currentTime;
                times = 0;
            }

            return times++;
        }

        public static String get() {
            // Zero-pads to five digits, e.g. 7 becomes "00007"; values above 99999 just grow
            // wider.
            return String.format("%05d", getTimes());
        }
    }
}
