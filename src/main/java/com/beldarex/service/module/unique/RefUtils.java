/*
 * Finds the channel id by scanning the installed APK's zip entries for a name containing channel_,
 * and caches the part after the underscore in a static field. init does the scan and falls back to
 * the given default on read errors. getRefId runs init lazily with an empty default.
 */
package com.beldarex.service.module.unique;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * @类描述: 渠道号工具类，从安装包中名称含 channel_ 的条目读取渠道号
 */
public class RefUtils {
    private static String sRefId;

    private static String getFromZip(Context context, String defaultValue) throws IOException {
        String sourceDir = context.getApplicationInfo().sourceDir;
        ZipFile zipFile = null;
        String ref = "";
        try {
            zipFile = new ZipFile(sourceDir);
            Enumeration<?> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                String name = entry.getName();
                if (!TextUtils.isEmpty(name) && name.contains("channel_")) {
                    ref = name;
                    break;
                }
            }
        } finally {
            // Closing in finally runs even when the scan throws; a failure to close is only
            // printed and never replaces the result.
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Example: entry META-INF/channel_abc splits into two parts and yields abc. No match
        // leaves ref empty, which gives one part. A name with more underscores, such as
        // channel_a_b, gives three parts. Both of those cases return the default.
        String[] array = ref.split("_");
        if (array.length == 2) {
            return array[1];
        }

        return defaultValue;
    }

    public static void init(Context context, String defaultValue) {
        try {
            sRefId = getFromZip(context, defaultValue);
        } catch (IOException e) {
            sRefId = defaultValue;
        }
    }

    public static String getRefId(Context context) {
        // If no channel was found, the cached value stays empty, so each call scans the APK again.
        if (TextUtils.isEmpty(sRefId)) {
            init(context, "");
        }
        return sRefId;
    }

}
