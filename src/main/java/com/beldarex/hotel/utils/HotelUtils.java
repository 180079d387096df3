/*
 * Stateless static helpers for the hotel screens, apart from the public serialId field. The
 * startActivity and startActivityForResult overloads build an explicit Intent from an Activity or
 * Fragment, optionally adding a Bundle, replacing flags or passing a request code. The null-safe
 * isEmpty and getSize helpers treat a null List or Map as empty. getTime formats a millisecond
 * duration as [HH:]mm:ss, and getValue joins picked array entries. setSpannableText sizes a
 * calendar cell's two texts through spToPixels.
 */
package com.beldarex.hotel.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.beldarex.service.module.calendar.view.CalendarCellView;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * 酒店模块的Utils方法，及公司其他Utils的方法不在此添加
 * 
 */
public class HotelUtils {

    /**
     * All is the string "0". serialId starts at that value and is public, static and not final, so
     * every caller that reads or sets it shares one value.
     */
    public final static String All = "0";

    public static String serialId = All;

    /**
     * The whole Bundle goes in as one nested extra under name, so the target must read it with
     * getBundleExtra(name). When the bundle is null or name is empty, the activity starts with no
     * extras.
     */
    public static void startActivity(Activity activity, Class<?> clazz, Bundle mBundle, String name) {
        Intent intent = new Intent(activity, clazz);
        if (mBundle != null && !TextUtils.isEmpty(name)) {
            intent.putExtra(name, mBundle);
        }
        activity.startActivity(intent);
    }

    /**
     * Unlike the named overload, this copies the bundle's entries straight into the intent's
     * extras, so the target reads each key directly.
     */
    public static void startActivity(Activity activity, Class<?> clazz, Bundle mBundle) {
        Intent intent = new Intent(activity, clazz);
        if (mBundle != null) {
            intent.putExtras(mBundle);
        }
        activity.startActivity(intent);
    }

    public static void startActivity(Activity activity, Class<?> clazz, Bundle mBundle, int flags) {
        Intent intent = new Intent(activity, clazz);
        if (mBundle != null) {
            intent.putExtras(mBundle);
        }
        // setFlags replaces every flag already on the intent rather than adding to them.
        intent.setFlags(flags);
        activity.startActivity(intent);
    }

    public static void startActivityForResult(Activity activity, Class<?> clazz, Bundle mBundle, int requestCode) {
        Intent intent = new Intent(activity, clazz);
        if (mBundle != null) {
            intent.putExtras(mBundle);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startActivityForResult(Activity activity, Class<?> clazz, Bundle mBundle, int flags, int requestCode) {
        Intent intent = new Intent(activity, clazz);
        if (mBundle != null) {
            intent.putExtras(mBundle);
        }
        intent.setFlags(flags);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The fragment must be attached, since getActivity() supplies the context. Starting through
     * the fragment sends the result to the fragment's own onActivityResult.
     */
    public static void startActivityForResult(Fragment fragment, Class<?> clazz, Bundle mBundle, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), clazz);
        if (mBundle != null) {
            intent.putExtras(mBundle);
        }
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void startActivityForResult(Fragment fragment, Class<?> clazz, Bundle mBundle, int flags, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), clazz);
        if (mBundle != null) {
            intent.putExtras(mBundle);
        }
        intent.setFlags(flags);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * 判断list是否为空
     * 
     * @param list
     */

    public static <D> boolean isEmpty(List<D> list) {
        return list == null || list.isEmpty();
    }

    /**
     * 返回list的大小，list为null时返回0
     * 
     * @param list
     */

    public static <D> int getSize(List<D> list) {
        return list == null ? 0 : list.size();
    }

    /**
     * 判断Map是否为空
     * 
     * @param map
     */

    public static <Key, Value> boolean isEmpty(Map<Key, Value> map) {
        return map == null || map.isEmpty();
    }

    /**
     * 返回Map的大小，map为null时返回0
     * 
     * @param map
     */

    public static <Key, Value> int getSize(Map<Key, Value> map) {
        return map == null ? 0 : map.size();
    }

    /**
     * 始终返回null
     * 
     * @return
     */
    @SuppressLint("SimpleDateFormat")
    public static Calendar getCalendar() {
        return null;
    }

    /**
     * 始终返回null
     * 
     * @return
     */
    @SuppressLint("SimpleDateFormat")
    public static Calendar getCalendar(String strDate) {
        return null;
    }

    /**
     * 始终返回false
     * 
     * @param startDate
     * @param endDate
     * @return
     */
    public static boolean isValid(String startDate, String endDate) {
        return false;
    }

    /**
     * 根据key返回value，用于缺省值取到响应的文字描述
     * 
     * key值从0开始，每次value之间是连续的，如 0 = aaaa， 1 = bbbbb ... n ="zzzzzzzz"
     * 
     * @param targetString， 数组形式列出所有的源字符串
     * @param indexs，字符串数组里取的位置
     * @param separator，中间的分割符
     * @return
     */
    public static String getValue(String targetString[], int indexs[], char separator) {
        // Each pick gets separator in front of it, and the first character is cut off at the end.
        // With targetString {"a","b","c"}, indexs {2,0} and ',' the loop builds ",c,a" and the
        // method returns "c,a". An empty indexs returns null, and an index outside targetString
        // throws ArrayIndexOutOfBoundsException.
        String temp = "";
        for (int index : indexs) {
            temp = temp + separator + targetString[index];
        }
        if (temp.length() > 0) {
            return temp.substring(1, temp.length());
        }
        return null;

    }

    public static String getTime(long time) {
        // time is in milliseconds, and each field is the remainder left after the larger units, so
        // whole days are taken out and do not appear in the result. For example, 3,725,000 ms
        // gives 0 days, 1 hour, 2 minutes and 5 seconds.
        long days = time / (1000 * 60 * 60 * 24);
        long hours = (time - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long minutes = (time
                - (days * (1000 * 60 * 60 * 24) + hours * (1000 * 60 * 60))) / (1000 * 60);
        long second = (time - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60) - minutes * (1000 * 60)) / 1000;

        String HHmmss = "";

        // Single-digit hours are zero-padded, and zero hours drop the hours field entirely. So
        // 3,725,000 ms formats as "01:02:05", but 65,000 ms formats as "01:05".
        if (String.valueOf(hours).length() == 1) {
            if (hours > 0) {
                HHmmss = "0" + hours + ":";
            } else {
                HHmmss = "";
            }
        } else {
            HHmmss = hours + ":";
        }

        // Minutes and seconds are always padded to two digits.
        if (String.valueOf(minutes).length() == 1) {
            HHmmss = HHmmss + "0" + minutes + ":";
        } else {
            HHmmss = HHmmss + minutes + ":";
        }

        if (String.valueOf(second).length() == 1) {
            HHmmss = HHmmss + "0" + second;
        } else {
            HHmmss = HHmmss + second;
        }
        return HHmmss;

    }

    /**
     * 日历格子的文字: 日期 datePart 在上, 标注 datePart2 (如"\n\n入住") 在下, 同用颜色 index
     */
    public static void setSpannableText(Context context, CalendarCellView calendarCellView, int index,
            String datePart, String datePart2, int datePart1Color, int datePart2Color) {
        // Whatever their names say, the last two are the sizes in sp the callers pass (14 for the day,
        // 12 for the label). index is the text colour, a colour value or resource as setDate takes.
        // The label's leading newlines only part it from the day: the cell draws it on its own line.
        calendarCellView.setDate(datePart, (int) spToPixels(datePart1Color), index);
        // Both sizes pass through spToPixels and are cast to int. A null label becomes empty, and
        // trim strips its leading newlines and spaces before setPrice.
        calendarCellView.setPrice(datePart2 == null ? "" : datePart2.trim(), (int) spToPixels(datePart2Color), index);
    }

    /**
     * sp值转像素
     * 
     * @param spValue
     * @return float
     */
    public static float spToPixels(float spValue) {
        // This uses the system display metrics, whose scaledDensity includes the font scale. The
        // added 0.5 makes a caller's int cast round to nearest: 13 sp at a scaledDensity of 1.5
        // gives 19.5 + 0.5 = 20.0, which casts to 20.
        return spValue * Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5f;
    }
}
