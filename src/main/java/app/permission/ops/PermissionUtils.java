/*
 * Answers whether the running app holds a permission, choosing the check by both the device SDK
 * and the app's target SDK.
 */
package app.permission.ops;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import app.util.AppInfoUtils;

public class PermissionUtils {
    /**
     * Any Throwable from the check, including one from AppInfoUtils, yields false instead of
     * propagating.
     */
    public static boolean hasWriteStoragePermission(Context ctx) {
        try {
            return hasPermission(ctx, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } catch (Throwable e) {
            return false;
        }
    }

    public static boolean hasPhoneStatePermission(Context ctx) {
        try {
            return hasPermission(ctx, Manifest.permission.READ_PHONE_STATE);
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * 判断权限
     *
     * @param permission 待判断的权限
     * @return {@code true} 已授权， {@code false} 未授权
     */
    public static boolean hasPermission(final Context context, final String permission) {
        if (context == null) {
            return false;
        }
        int targetSdkVersion = AppInfoUtils.getTargetSdkVersion(context);
        // The runtime check applies only when both the device and the target SDK are M or above.
        // Otherwise the app-op path decides, and its -2 result also counts as not granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && targetSdkVersion >= Build.VERSION_CODES.M) {
            return context.checkSelfPermission(permission)
                    == PackageManager.PERMISSION_GRANTED;
        } else {
            return PermissionCheck.checkPermissionForSelf(context, permission)
                    == PackageManager.PERMISSION_GRANTED;
        }
    }
}
