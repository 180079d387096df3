/*
 * Thin class under blankj utilcode's name: the code calls AppUtils by its own member names; they hand on to the
 * served utilcode AppUtils, which the build renames to ServedAppUtils (tools/android-prep.sh). The code's
 * getAppSignatureMD5/SHA1/SHA256 (one text) are the first of the served getAppSignaturesXxx lists.
 */
package com.blankj.utilcode.util;

import java.io.File;
import java.util.List;

public final class AppUtils {
    private AppUtils() {
    }

    public static void installApp(File file) {
        ServedAppUtils.installApp(file);
    }

    public static boolean isAppRoot() {
        return ServedAppUtils.isAppRoot();
    }

    public static boolean isAppDebug() {
        return ServedAppUtils.isAppDebug();
    }

    public static boolean isAppForeground() {
        return ServedAppUtils.isAppForeground();
    }

    public static String getAppVersionName() {
        return ServedAppUtils.getAppVersionName();
    }

    public static int getAppVersionCode() {
        return ServedAppUtils.getAppVersionCode();
    }

    public static String getAppSignatureMD5() {
        return first(ServedAppUtils.getAppSignaturesMD5());
    }

    public static String getAppSignatureSHA1() {
        return first(ServedAppUtils.getAppSignaturesSHA1());
    }

    public static String getAppSignatureSHA256() {
        return first(ServedAppUtils.getAppSignaturesSHA256());
    }

    private static String first(List<String> list) {
        return list == null || list.isEmpty() ? "" : list.get(0);
    }
}
