/*
 * Stores and reads single values in one private preferences file. The Java type of the value on
 * writing, or of the default on reading, chooses the typed SharedPreferences call.
 */
package com.beldarex.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values the web page hands to the shell (identifyId, tmcCode, token), kept in one preferences
 * file; the type of the value (or of the default on reading) picks the stored type.
 */
public class SharedPrefsUtil {
    public static final String FILE_NAME = "tcsl_share_data";

    /**
     * Integer, Boolean, Long and Float are stored as themselves; anything else is stored by
     * toString, so a Double 1.5 becomes the string "1.5".
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply writes to disk in the background and returns at once; the value is readable from
        // the same preferences straight away.
        editor.apply();
    }

    /**
     * A String or null default reads a string. Reading with a default of a different type than was
     * stored makes SharedPreferences throw a ClassCastException; for example, a value put as 3L
     * and read with default 0 fails.
     */
    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = prefs(context);
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        return sp.getString(key, (String) defaultValue);
    }

    private static SharedPreferences prefs(Context context) {
        // Every call goes through this one file in MODE_PRIVATE, so put and get always address the
        // same store.
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }
}
