/*
 * Stores CrashInfo objects as files in an inner cache directory named crash-report, and writes,
 * reads and deletes them by name. CrashHandler commits one file per crash; CrashReport lists the
 * directory, checks out each file and deletes it.
 */
package com.qualerel.android.module.crash;

import android.content.Context;

import com.qualerel.android.module.crash.entity.obj.CrashInfo;
import com.qualerel.cache.Cache;
import com.qualerel.cache.CacheHandler;
import com.qualerel.utils.date.DateGetter;

import java.io.File;

/**
 * 文件存储
 */
public class CrashStorage {

    private static final String CRASH_INFO_DIRECTORY = "crash-report";

    private Context mContext;
    private CacheHandler mCacheHandler;

    public CrashStorage(Context context) {

        mContext = context.getApplicationContext();
        mCacheHandler = Cache.with(mContext).load().useInner().dir(CRASH_INFO_DIRECTORY);

    }

    /**
     * 文件存储
     *
     * @param info 异常信息
     */
    public boolean commit(CrashInfo info) {
        // The name is built from the time value, e.g. crash_123456, so two commits with the same
        // time value get the same name.
        String key = "crash_" + DateGetter.getInstance().timeMillis();
        return mCacheHandler.name(key).writeObject(info);
    }

    public boolean delete(String name) {
        return mCacheHandler.name(name).delete();
    }

    public String[] names() {

        // listFiles returns null if the path is not a readable directory, so callers get null; an
        // empty directory gives a zero-length array.
        File[] files = new File(mCacheHandler.cachePath()).listFiles();
        if (files != null) {

            int fileSize = files.length;
            String[] fileName = new String[fileSize];

            for (int i = 0; i < fileSize; i++) {

                File file = files[i];
                fileName[i] = file.getName();

            }

            return fileName;

        }

        return null;
    }

    public CrashInfo checkout(String name) {

        CrashInfo info = (CrashInfo) mCacheHandler.name(name).readObject(CrashInfo.class);
        if (info != null) {
            // rt records when the file was read, separate from the crash time kept in the error
            // info.
            info.rt = String.valueOf(DateGetter.getInstance().timeMillis());
        }

        return info;
    }

}
