/*
 * Picks one op-lookup implementation by device SDK, once at class load, and routes the static
 * getOpName and checkOp calls to it.
 */
package app.permission.ops;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Build;

public final class PermissionOpsFacade {

    /**
     * Fallback below M: no permission maps to an op, so checkPermissionOp grants once the plain
     * check passes and never reaches this checkOp.
     */
    public static class DefaultPermissionApi {
        public String getOpName(String permissionName) {
            return null;
        }

        public int checkOp(Context ctx, String op, String callingPackage) {
            return AppOpsManager.MODE_IGNORED;
        }
    }

    public static class AppOpsPermissionApi extends DefaultPermissionApi {
        @Override
        public String getOpName(String permissionName) {
            return AppOpsApi.toOpName(permissionName);
        }

        @Override
        public int checkOp(Context ctx, String op, String callingPackage) {
            return AppOpsApi.noteOp(ctx, op, callingPackage);
        }
    }

    /**
     * Only the static initializer sets this field, and reassigning it changes the behavior for
     * every caller.
     */
    public static DefaultPermissionApi impl;

    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            impl = new AppOpsPermissionApi();
        } else {
            impl = new DefaultPermissionApi();
        }
    }

    public static String getOpName(String permissionName) {
        return impl.getOpName(permissionName);
    }

    public static int checkOp(Context ctx, String op, String callingPackage) {
        return impl.checkOp(ctx, op, callingPackage);
    }

}
