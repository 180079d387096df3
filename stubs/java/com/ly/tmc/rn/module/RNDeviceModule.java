/*
 * Stand-in for react-native-device-info's module (renamed into com.ly.tmc.rn.module; no Maven registry serves it):
 * the device and app facts a bundle reads from RNDeviceInfo's constants, from the platform.
 */
package com.ly.tmc.rn.module;

import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

import java.util.HashMap;
import java.util.Map;

public class RNDeviceModule extends ReactContextBaseJavaModule {

    public RNDeviceModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "RNDeviceInfo";
    }

    @Override
    public Map<String, Object> getConstants() {
        ReactApplicationContext context = getReactApplicationContext();
        // These are the only keys set, far fewer than react-native-device-info's constants (it
        // also has deviceName, isTablet and others), so a bundle reading any other key gets
        // undefined.
        Map<String, Object> constants = new HashMap<>();
        constants.put("uniqueId", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        constants.put("deviceId", Build.BOARD);
        constants.put("brand", Build.BRAND);
        constants.put("model", Build.MODEL);
        constants.put("systemName", "Android");
        constants.put("systemVersion", Build.VERSION.RELEASE);
        constants.put("bundleId", context.getPackageName());
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            constants.put("appVersion", info.versionName);
            constants.put("buildNumber", info.versionCode);
        } catch (Exception e) {
            constants.put("appVersion", "unknown");
        }
        return constants;
    }
}
