/*
 * Caches one wrapper per preferences file name, lets callers stage string writes on a shared
 * editor, and reads strings from fallback sources. Writes made through putString go only to the
 * file's own preferences and are stored only when commit is called. Reads through getString pick a
 * source with findPreferences: the file itself, then an optional secondary store, then a static
 * default store.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.HashMap;

/**
 * <p/>
 * 默认使用程序相关的preference，一般用于存储或获取该应用相关的key-value存储对，不推荐使用系统默认的preference
 */
public class SharedPrefs {

    public static HashMap<String, SharedPrefs> instances = new HashMap<String, SharedPrefs>();

    public SharedPreferences preferences;

    /**
     * 该SharedPreferences用于在找不到当前的custom字段时使用. 如果未指定,则不会使用.
     */
    public SharedPreferences secondaryPreferences;

    /**
     * 子类如果需要使用系统默认的preferences方式，需要自行设定。
     */
    public static SharedPreferences defaultPreferences;

    public SharedPreferences.Editor editor;

    /**
     * 默认使用程序相关的preference，一般用于存储或获取该应用相关的key-value存储对
     */
    public SharedPrefs(Context context, String preferencesName) {
        // The application context is used, so a cached instance does not hold on to an Activity,
        // and the file is private to this app.
        preferences = context.getApplicationContext().getSharedPreferences(
                preferencesName, Context.MODE_PRIVATE);

        // One editor is created up front and reused by every putString and commit call on this
        // instance.
        editor = preferences.edit();
    }

    /**
     * 通过application filename 获取配置文件
     *
     * @param context
     * @param appFileName
     * @return
     */
    public static synchronized SharedPrefs getInstance(Context context, String appFileName) {
        // Instances are keyed by file name, so only the context passed on the first call for a
        // name is used; later calls with that name return the cached wrapper.
        SharedPrefs config = instances.get(appFileName);
        if (config == null) {
            config = new SharedPrefs(context, appFileName);
            instances.put(appFileName, config);
        }
        return config;

    }


    /**
     * Puts the string.
     *
     * @param key          the key
     * @param defaultValue the value to store
     * @return this
     */
    public SharedPrefs putString(String key, String defaultValue) {
        // Null preferences, or an empty or null key, make the call a no-op that still returns this
        // for chaining.
        if (preferences == null || TextUtils.isEmpty(key)) {
            return this;
        }
        if (editor == null) {
            editor = preferences.edit();
        }

        // This only stages the value; it is persisted, and visible to getString, only after
        // commit.
        editor.putString(key, defaultValue);

        return this;
    }

    public final SharedPreferences findPreferences(String key) {
        SharedPreferences preference = null;
        // Sources are tried in this order: this file if it holds the key, then the secondary store
        // if it holds the key, then the static default store whether or not it holds the key.
        // Finally this file is used again, so getString can still fall back to defaultValue.
        if (preferences != null && preferences.contains(key)) {
            preference = preferences;
        } else if (secondaryPreferences != null && secondaryPreferences.contains(key)) {
            preference = secondaryPreferences;
        } else if (defaultPreferences != null) {
            preference = defaultPreferences;
        } else {
            preference = preferences;
        }
        return preference;
    }


    /**
     * Gets the string.
     *
     * @param key          the key
     * @param defaultValue the default value
     * @return the string
     */
    public String getString(String key, String defaultValue) {
        SharedPreferences preference = findPreferences(key);
        return preference != null ? preference.getString(key, defaultValue) : defaultValue;
    }


    /**
     * Commit.
     *
     * @return true, 如果提交成功
     */
    public boolean commit() {
        if (preferences == null) {
            return false;
        }
        if (editor == null) {
            editor = preferences.edit();
        }
        // Writes every value staged since the last commit synchronously and returns whether the
        // write succeeded.
        return editor.commit();
    }

}
