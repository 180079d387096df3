/*
 * Starts push only after the phone-state permission is granted. ensurePushPermission and
 * ensurePermission both lead to requestPhoneStatePermission. Its callback initializes
 * XMMessageReceiver push on grant and does nothing on rejection.
 */
package app.push.permission;

import android.content.Context;

import com.ly.tmcservices.push.TCBPermissionActivity;
import com.ly.tmcservices.push.TCBPermissionCallback;
import com.ly.tmcservices.push.XMMessageReceiver;

public class PushPermissionHelper {
    public static String tag = "";
    public static void ensurePermission(Context ctx) {
        requestPhoneStatePermission(ctx);
    }

    public static void requestPhoneStatePermission(Context context) {
        TCBPermissionActivity permissionActivity = new TCBPermissionActivity();
        // Each request builds a fresh TCBPermissionActivity and passes it as both the receiver and
        // an argument.
        permissionActivity.requestReadPhoneStatePermission(context, permissionActivity, new TCBPermissionCallback() {
            @Override
            public void granted() {
                XMMessageReceiver.initPush(context);
            }
            @Override
            public void reject() {

            }
        });
    }

    public static void ensurePushPermission(final Context context) {
        ensurePermission(context);
    }


    public static void registerPush(final Context context) {
        // Only unregisters push through XMMessageReceiver and registers nothing.
        XMMessageReceiver.unregisterPush(context);
    }
}
