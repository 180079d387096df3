/*
 * Helpers used by the trip screens. It computes the latest selectable time and a new trip's
 * default start, and it builds picker limits. It formats and parses the server's time strings and
 * derives a trip's state. It also decides when to hide the keyboard, blocks emoji input and blinks
 * a playback icon. formatCommonTime and getTripState share one pattern, so the strings written to
 * the server and those parsed back agree.
 */
package com.beldarex.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.beldarex.widget.DatePickerPopupWindow;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Locale;

/**
 * 行程记录的公共方法：时间范围、时间格式、行程状态、输入框与语音播放图标
 */
public class BusinessTravelUtils {
    /**
     * The pattern shared by formatCommonTime and getTripState.
     */
    private static final String FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * A null collection counts as empty, so callers need no separate null check.
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(SparseArray<?> array) {
        return array == null || array.size() == 0;
    }

    /**
     * 行程可选的最晚时间：两年后当天的 23:59
     */
    public static long getMaxTimeMillis() {
        // The year is added first and the time of day is set afterwards, so the result is always
        // 23:59 of the same calendar day two years later.
        Calendar max = Calendar.getInstance();
        max.add(Calendar.YEAR, 2);
        max.set(Calendar.HOUR_OF_DAY, 23);
        max.set(Calendar.MINUTE, 59);
        max.set(Calendar.SECOND, 0);
        return max.getTimeInMillis();
    }

    /**
     * 新行程的开始时间：全天为今天 0 点，否则为下一个整点
     */
    public static Calendar getCurrentTime(boolean isAllDay) {
        Calendar now = Calendar.getInstance();
        now.set(Calendar.MINUTE, 0);
        now.set(Calendar.SECOND, 0);
        now.set(Calendar.MILLISECOND, 0);
        if (isAllDay) {
            now.set(Calendar.HOUR_OF_DAY, 0);
        } else {
            // For a timed trip, the minutes are cleared before the hour is added, so 14:35 becomes
            // 15:00.
            now.add(Calendar.HOUR_OF_DAY, 1);
        }
        return now;
    }

    /**
     * 时间选择的范围：最早为现在（开始时间）或 startTime（结束时间），最晚为 getMaxTimeMillis
     */
    public static DatePickerPopupWindow.DateTimeLimit createTimeLimit(Calendar startTime, boolean isStart, boolean isMin) {
        // For a minimum: a start gets now, and an end gets startTime. Any maximum gets
        // getMaxTimeMillis, whatever isStart is.
        Calendar limit = Calendar.getInstance();
        if (!isMin) {
            limit.setTimeInMillis(getMaxTimeMillis());
        } else if (!isStart) {
            limit.setTimeInMillis(startTime.getTimeInMillis());
        }
        return toLimit(limit);
    }

    /**
     * 生日选择的范围：一百年前至今天
     */
    public static DatePickerPopupWindow.DateTimeLimit createTimeLimitBithday(Calendar today, boolean isMin) {
        // Cloned so the caller's calendar is not changed; the maximum is today itself.
        Calendar limit = (Calendar) today.clone();
        if (isMin) {
            limit.add(Calendar.YEAR, -100);
        }
        return toLimit(limit);
    }

    /**
     * The month is passed zero-based, as Calendar returns it.
     */
    private static DatePickerPopupWindow.DateTimeLimit toLimit(Calendar c) {
        return new DatePickerPopupWindow.DateTimeLimit(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND));
    }

    /**
     * 提交给服务端的时间 yyyy-MM-dd HH:mm:ss；全天行程从 00:00:00 开始、到 23:59:59 结束
     */
    public static String formatCommonTime(long timeMillis, boolean isAllDay, boolean isStart) {
        // Only the date part of timeMillis is kept, so a start at 14:30 on an all-day trip is sent
        // as that date at 00:00:00.
        if (isAllDay) {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(timeMillis) + (isStart ? " 00:00:00" : " 23:59:59");
        }
        return new SimpleDateFormat(FORMAT, Locale.getDefault()).format(timeMillis);
    }

    /**
     * 行程状态：结束时间未到为 0（待出行），已过为 1（已完成）
     */
    public static int getTripState(String endTime) {
        try {
            // An end exactly equal to now counts as finished (1); a null or unparseable string
            // gives 0.
            return new SimpleDateFormat(FORMAT, Locale.getDefault()).parse(endTime).getTime() > System.currentTimeMillis() ? 0 : 1;
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /**
     * 触点落在当前获得焦点的输入框之外时收起键盘
     */
    public static boolean isShouldHideInput(View v, MotionEvent event) {
        // Only an EditText can ask for the keyboard to be hidden; any other focused view returns
        // false.
        if (!(v instanceof EditText)) {
            return false;
        }
        int[] location = new int[2];
        v.getLocationInWindow(location);
        // The view's rectangle is taken from its window location plus its size; a touch exactly on
        // the border counts as inside.
        return event.getX() < location[0] || event.getX() > location[0] + v.getWidth()
                || event.getY() < location[1] || event.getY() > location[1] + v.getHeight();
    }

    /**
     * 输入框不接受表情字符
     */
    public static void setEmojiFilter(Context context, EditText editText) {
        InputFilter[] oldFilters = editText.getFilters();
        // The existing filters, such as a length limit, are kept, and the emoji filter is added
        // last.
        InputFilter[] filters = Arrays.copyOf(oldFilters, oldFilters.length + 1);
        filters[oldFilters.length] = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                for (int i = start; i < end; i++) {
                    int type = Character.getType(source.charAt(i));
                    // Returning "" rejects the whole inserted chunk, so pasting text that contains
                    // one emoji inserts nothing; null accepts the input unchanged.
                    if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                        return "";
                    }
                }
                return null;
            }
        };
        editText.setFilters(filters);
    }

    /**
     * 语音播放期间图标闪烁，结束后恢复
     */
    public static CountDownTimer startAnimal(Context context, long millis, final TextView icon) {
        // Ticks every 300 ms, and each tick swaps the alpha between 1 and 0.4 to make the blink.
        CountDownTimer timer = new CountDownTimer(millis, 300) {
            @Override
            public void onTick(long millisUntilFinished) {
                icon.setAlpha(icon.getAlpha() < 1f ? 1f : 0.4f);
            }

            @Override
            public void onFinish() {
                icon.setAlpha(1f);
            }
        };
        timer.start();
        // The timer is returned so the caller can cancel it if playback stops early.
        return timer;
    }
}
