/*
 * Caches one helper per preferences file name. Each helper holds a single pending editor that
 * collects puts, removals and clears until apply or commit writes them and drops it. Reads check
 * the helper's own file first and, when the key is absent there, fall back to a global file. That
 * fallback is wired up only if enableGlobalCompatSP ran before the helper was first created.
 */
package com.qualerel.utils.storage;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * One helper per preferences file: reads go to the file, puts collect in an editor until
 * {@link #apply()}.
 */
public class SharedPreferencesHelper {

    /**
     * Cache keyed by file name; getInstance returns the same helper for the same name and guards
     * it with its class lock.
     */
    private static final Map<String, SharedPreferencesHelper> sHelpers = new HashMap<>();
    private static String sGlobalName;

    private final SharedPreferences mPrefs;
    private SharedPreferences.Editor mEditor;

    private SharedPreferencesHelper(SharedPreferences prefs) {
        mPrefs = prefs;
    }

    /** Names one file that every helper also falls back to when a key is missing in its own file. */
    public static void enableGlobalCompatSP(Context context, String name) {
        // The context is not used. Helpers already cached keep no fallback, because mGlobal is set
        // only inside getInstance when a helper is created.
        sGlobalName = name;
    }

    public static synchronized SharedPreferencesHelper getInstance(Context context, String name) {
        SharedPreferencesHelper helper = sHelpers.get(name);
        if (helper == null) {
            // Opens the file through the application context, and through the given context when
            // getApplicationContext returns null.
            helper = new SharedPreferencesHelper(context.getApplicationContext() == null
                    ? context.getSharedPreferences(name, Context.MODE_PRIVATE)
                    : context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE));
            sHelpers.put(name, helper);
            // The global file's own helper gets no fallback. The nested getInstance call re-enters
            // the same class lock, which Java allows.
            if (sGlobalName != null && !sGlobalName.equals(name)) {
                helper.mGlobal = getInstance(context, sGlobalName).mPrefs;
            }
        }
        return helper;
    }

    /**
     * Null when this helper has no fallback file.
     */
    private SharedPreferences mGlobal;

    private SharedPreferences source(String key) {
        // The own file wins whenever it contains the key; otherwise the global file answers, and
        // if neither has the key the defValue comes back. contains sees only stored values, not
        // puts still pending in mEditor.
        return mPrefs.contains(key) || mGlobal == null ? mPrefs : mGlobal;
    }

    /**
     * One shared editor collects all changes until apply or commit; it is created lazily on the
     * first put.
     */
    private synchronized SharedPreferences.Editor editor() {
        if (mEditor == null) {
            mEditor = mPrefs.edit();
        }
        return mEditor;
    }

    public String getString(String key, String defValue) {
        return source(key).getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return source(key).getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return source(key).getLong(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return source(key).getBoolean(key, defValue);
    }

    public SharedPreferencesHelper putString(String key, String value) {
        editor().putString(key, value);
        return this;
    }

    public SharedPreferencesHelper putInt(String key, int value) {
        editor().putInt(key, value);
        return this;
    }

    public SharedPreferencesHelper putLong(String key, long value) {
        editor().putLong(key, value);
        return this;
    }

    public SharedPreferencesHelper putBoolean(String key, boolean value) {
        editor().putBoolean(key, value);
        return this;
    }

    /**
     * Removes the key only from this helper's own file, so after apply a read can return the
     * global file's value for that key.
     */
    public SharedPreferencesHelper removeValue(String key) {
        editor().remove(key);
        return this;
    }

    public SharedPreferencesHelper clear() {
        // SharedPreferences applies a clear before the puts of the same edit, whatever order they
        // were called in, so puts queued alongside it survive.
        editor().clear();
        return this;
    }

    /**
     * Writes asynchronously; with nothing pending it does nothing. Resetting mEditor makes the
     * next put start a fresh edit.
     */
    public synchronized void apply() {
        if (mEditor != null) {
            mEditor.apply();
            mEditor = null;
        }
    }

    /**
     * Writes synchronously and returns the write result; with nothing pending it reports true.
     */
    public synchronized boolean commit() {
        if (mEditor == null) {
            return true;
        }
        boolean ok = mEditor.commit();
        mEditor = null;
        return ok;
    }
}
