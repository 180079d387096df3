/*
 * Wrappers over AppOpsManager for API 23 and up that map a permission to its app-op name and note
 * that op for a package.
 */
package app.permission.ops;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;

@TargetApi(23)
public class AppOpsApi {
    public static String toOpName(String permissionName) {
        return AppOpsManager.permissionToOp(permissionName);
    }

    public static int noteOp(Context ctx, String op, String callingPackage) {
        final AppOpsManager appOps =
                ctx.getSystemService(AppOpsManager.class);
        return appOps.noteProxyOp(op, callingPackage);
    }
}
