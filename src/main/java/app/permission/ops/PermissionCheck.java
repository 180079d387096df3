/*
 * Decides in two stages whether a process holds a permission. The plain permission check runs
 * first. Then, if the permission maps to an app op, the op's mode for the package decides. It
 * returns PERMISSION_GRANTED, PERMISSION_DENIED, or -2 when the permission check passes but the op
 * is not allowed.
 */
package app.permission.ops;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;

public final class PermissionCheck {

    public static int checkPermissionOp(
            Context context, String permission, int pid, int uid, String packageName) {

        int result = context.checkPermission(permission, pid, uid);
        if (result == PackageManager.PERMISSION_DENIED) {
            return PackageManager.PERMISSION_DENIED;
        }
        String opName = PermissionOpsFacade.getOpName(permission);
        if (opName == null) {
            return PackageManager.PERMISSION_GRANTED;
        }
        // With no package given, the op check uses the first package listed for the uid, and a uid
        // with no packages is denied.
        if (packageName == null) {
            String[] packageNames = context.getPackageManager()
                    .getPackagesForUid(uid);
            if (packageNames == null || packageNames.length <= 0) {
                return PackageManager.PERMISSION_DENIED;
            }
            packageName = packageNames[0];
        }
        result = PermissionOpsFacade.checkOp(context, opName, packageName);
        if (result != AppOpsManager.MODE_ALLOWED) {
            // denied by the app op
            return -2;
        }
        return PackageManager.PERMISSION_GRANTED;
    }

    public static int checkPermissionForSelf(Context ctx, String permission) {
        return checkPermissionOp(ctx, permission,
                android.os.Process.myPid(), android.os.Process.myUid(), ctx.getPackageName());
    }

}
