package com.qualerel.utils.date;

import java.util.Calendar;
import java.util.Date;

/**
 * Current time corrected by the server's clock: {@link #setServerTime(long)} records the
 * difference to the local clock and every getter applies it.
 */
public class DateGetter {

    private static final DateGetter INSTANCE = new DateGetter();

    private volatile long mDelta;

    public static DateGetter getInstance() {
        return INSTANCE;
    }

    public void setServerTime(long serverTime) {
        mDelta = serverTime - System.currentTimeMillis();
    }

    /** Server time minus local time, in milliseconds. */
    public long delta() {
        return mDelta;
    }

    public long timeMillis() {
        return System.currentTimeMillis() + mDelta;
    }

    public Date get() {
        return new Date(timeMillis());
    }

    public Calendar calendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis());
        return calendar;
    }
}
