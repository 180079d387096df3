package core.mobile.framework.base.util;

import android.provider.Settings;

import com.blankj.utilcode.util.Utils;

/**
 * The device id sent with the secure-session requests: the Android id of this device.
 */
public class DeviceUtils {

    public static String getDeviceId() {
        return Settings.Secure.getString(Utils.getApp().getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
