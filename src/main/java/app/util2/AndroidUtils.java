/*
 * Static helpers that check this app's permissions, get the Wi-Fi service from the application
 * context, and tell whether an Activity can still be used. A null context yields false or null
 * rather than throwing.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;

public class AndroidUtils {

    public static boolean hasPermission(Context context, String permission)
    {
        if (context == null)
            return false;
        int result = context.getPackageManager().checkPermission(
                permission, context.getPackageName());
        return result == PackageManager.PERMISSION_GRANTED;
    }
    
    public static boolean isActivityDestroyed(Activity activity)
    {
        // isDestroyed exists only from API 17, so older devices always get false here and only
        // isFinishing can flag them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
        {
            return activity.isDestroyed();
        }
        return false;
    }

    public static WifiManager getWifiManager(Context context)
    {
        if (context == null) {
            return null;
        }

        Context applicationContext = context.getApplicationContext();
        return (WifiManager) applicationContext.getSystemService(Context.WIFI_SERVICE);

    }
    
    
    public static boolean isActivityUnusable(Activity activity)
    {
        // A null activity returns false, so callers must check for null separately.
        return activity != null && (activity.isFinishing() || isActivityDestroyed(activity));
    }
}
