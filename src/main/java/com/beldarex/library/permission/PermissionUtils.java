/*
 * Helper functions for runtime permissions: they turn permission names into user-facing category
 * labels, show a dialog that can send the user to the app's system settings page, and persist the
 * last result per permission group in the private SharedPreferences file sp_permission.
 * getPermissionGroup builds the key that savePermissionResult and getPermissionResult share, so
 * both sides must map a permission the same way for a saved value to be found. The dialog helpers
 * funnel into the describe-based overloads, which build the dialog and only show it while the
 * activity is alive.
 */
package com.beldarex.library.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import com.qualerel.utils.AppUtils;
import com.qualerel.widget.dialog.CommonDialogFactory;

import java.util.ArrayList;

public class PermissionUtils {

    private static final String SP_NAME = "sp_permission";
    private static final String PERMISSION = "permission_";
    private static final String CALENDAR = "日历";
    private static final String CAMERA = "相机";
    private static final String CONTACTS = "通讯录";
    private static final String LOCATION = "定位";
    private static final String RECORD_AUDIO = "耳麦";
    private static final String PHONE = "电话";
    private static final String BODY_SENSORS = "身体传感";
    private static final String SMS = "短信";
    private static final String STORAGE = "手机存储";
    private static final String[] MANUFACTURERS = new String[]{"vivo"};
    private static final String[] MODELS = new String[]{"vivo X9s"};

    /**
     * 得到组合后的权限描述
     */
    public static StringBuilder getPermissionsDescribe(String... neverAsk) {
        // Builds a label list joined by the one-character separator 、; for example CAMERA,
        // READ_CONTACTS and WRITE_CONTACTS yield 相机、通讯录, the second contacts entry being skipped
        // because its label is already present.
        StringBuilder sBuilder = new StringBuilder();
        if (neverAsk == null) {
            return sBuilder;
        }
        for (String permission : neverAsk) {
            String permissionDescribe = getPermissionDescribe(permission);
            // indexOf of an empty string is 0, so permissions with no known label never add
            // anything, and a label already in the builder is not added twice.
            if (sBuilder.indexOf(permissionDescribe) == -1) {
                sBuilder.append(getPermissionDescribe(permission)).append("、");
            }
        }
        // 去掉末尾多余的分隔符
        if (sBuilder.length() > 0) {
            // The separator is a single char, so deleting the last char removes exactly the
            // trailing one; an input with no labelled permissions yields an empty builder.
            sBuilder.deleteCharAt(sBuilder.length() - 1);
        }
        return sBuilder;
    }

    /**
     * 得到权限的描述
     */
    public static String getPermissionDescribe(String permission) {
        if (permission == null) {
            return "";
        }
        // Checks run top to bottom on substrings, so the first match wins: READ_PHONE_STATE lands
        // in the PHONE branch, and a name matching no branch gets an empty label that
        // getPermissionsDescribe drops.
        if (permission.contains("CALENDAR")) {
            return CALENDAR;
        } else if (permission.contains("CAMERA")) {
            return CAMERA;
        } else if (permission.contains("CONTACTS") || permission.equals("android.permission.GET_ACCOUNTS")) {
            return CONTACTS;
        } else if (permission.contains("LOCATION")) {
            return LOCATION;
        } else if (permission.equals("android.permission.RECORD_AUDIO")) {
            return RECORD_AUDIO;
        } else if (permission.contains("PHONE") || permission.contains("CALL_LOG") || permission.contains("ADD_VOICEMAIL")
                || permission.contains("USE_SIP") || permission.contains("PROCESS_OUTGOING_CALLS")) {
            return PHONE;
        } else if (permission.contains("BODY_SENSORS")) {
            return BODY_SENSORS;
        } else if (permission.contains("SMS") || permission.contains("RECEIVE_WAP_PUSH") || permission.contains("RECEIVE_MMS")
                || permission.contains("READ_CELL_BROADCASTS")) {
            return SMS;
        } else if (permission.contains("STORAGE")) {
            return STORAGE;
        } else {
            return "";
        }
    }

    public static void gotoSettingDialog(Activity activity, String[] permissions) {
        // Only an empty array stops here; a null array falls through, and the surrounding text
        // still makes the message non-empty, so a dialog is shown with no category named.
        if (permissions == null || permissions.length > 0) {
            gotoSettingDialog(activity, "您禁用了" + PermissionUtils.getPermissionsDescribe(permissions) + "权限，为了保证功能的正常使用，请前往权限设置页开启");
        }
    }

    public static void gotoSettingDialog(Activity activity, String[] permissions, GotoSettingDialogListener listener) {
        if (permissions == null || permissions.length > 0) {
            gotoSettingDialog(activity, "您禁用了" + PermissionUtils.getPermissionsDescribe(permissions) + "权限，为了保证功能的正常使用，请前往权限设置页开启", listener);
        }
    }

    public static void gotoSettingDialog(final Activity activity, String describe) {
        gotoSettingDialog(activity, describe, null);
    }

    public static void gotoSettingDialog(final Activity activity, String describe, final GotoSettingDialogListener listener) {
        // A null or empty message ends the call with no dialog and no listener callback.
        if (describe == null || "".equals(describe)) {
            return;
        }
        if (isSupportGotoSetting()) {
            final CommonDialogFactory.CommonDialog dialog = CommonDialogFactory.create(activity, describe, "暂不设置", "前往设置");
            dialog.left(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cancel button dismisses the dialog before notifying the listener; the
                    // settings button below does not call dismiss.
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onCancel();
                    }
                }
            }).right(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onGotoSetting();
                    }
                    // The listener hears onGotoSetting before the settings screen is launched.
                    PermissionUtils.getAppDetailSettingIntent(activity);
                }
            });
            // Showing is skipped for a dead activity, but the dialog is still built and wired
            // first.
            if (!AppUtils.isActivityDead(activity)) {
                dialog.show();
            }
        } else {
            CommonDialogFactory.CommonDialog dismissTag = CommonDialogFactory.create(activity, describe);
            if (!AppUtils.isActivityDead(activity)) {
                dismissTag.show();
            }
        }
    }

    /**
     * Same flow as the three-argument form, with caller-supplied texts for the cancel and settings
     * buttons.
     */
    public static void gotoSettingDialog(final Activity activity, String describe, String left, String right, final GotoSettingDialogListener listener) {
        if (describe == null || "".equals(describe)) {
            return;
        }
        if (isSupportGotoSetting()) {
            final CommonDialogFactory.CommonDialog dialog = CommonDialogFactory.create(activity, describe, left, right);
            dialog.left(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onCancel();
                    }
                }
            }).right(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onGotoSetting();
                    }
                    PermissionUtils.getAppDetailSettingIntent(activity);

                }
            });
            if (!AppUtils.isActivityDead(activity)) {
                dialog.show();
            }
        } else {
            CommonDialogFactory.CommonDialog dismissTag = CommonDialogFactory.create(activity, describe);
            if (!AppUtils.isActivityDead(activity)) {
                dismissTag.show();
            }
        }
    }

    /**
     * 前往你的应用详情页面，去设置权限
     */
    public static void getAppDetailSettingIntent(Activity activity) {
        // Opens the system application-details screen for this app, addressed by a package-scheme
        // URI built from the activity's package name.
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    /**
     * 厂商比较的结果未被使用，始终支持跳转设置页
     */
    public static boolean isSupportGotoSetting() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        for (String man : MANUFACTURERS) {
            manufacturer.equalsIgnoreCase(man);
        }
        return true;
    }

    /**
     * Callbacks for the two dialog buttons; the dialog helpers accept null here and then skip the
     * call.
     */
    public interface GotoSettingDialogListener {
        void onCancel();

        void onGotoSetting();
    }

    /**
     * Null in gives null out; otherwise a new array of exactly the list's size is filled.
     */
    public static String[] toArray(ArrayList<String> l) {
        if (l == null) {
            return null;
        }
        return l.toArray(new String[l.size()]);
    }

    /**
     * Maps a permission to the preference key of its group, e.g. android.permission.WRITE_CALENDAR
     * gives permission_Calendar, so every permission in a group shares one saved result; unlisted
     * or empty names give null.
     */
    public static String getPermissionGroup(String permission) {
        if (permission == null || "".equals(permission)) {
            return null;
        }

        if (permission.equals("android.permission.BODY_SENSORS")) {
            return PERMISSION + "BodySensors";
        } else if (permission.equals("android.permission.READ_CALENDAR") || permission.equals("android.permission.WRITE_CALENDAR")) {
            return PERMISSION + "Calendar";
        } else if (permission.equals("android.permission.CAMERA")) {
            return PERMISSION + "Camera";
        } else if (permission.equals("android.permission.READ_CONTACTS") || permission.equals("android.permission.WRITE_CONTACTS") || permission.equals("android.permission.GET_ACCOUNTS")) {
            return PERMISSION + "Contacts";
        } else if (permission.equals("android.permission.ACCESS_COARSE_LOCATION") || permission.equals("android.permission.ACCESS_FINE_LOCATION")) {
            return PERMISSION + "Location";
        } else if (permission.equals("android.permission.RECORD_AUDIO")) {
            return PERMISSION + "RecordAudio";
        } else if (permission.equals("android.permission.READ_PHONE_STATE") || permission.equals("android.permission.CALL_PHONE") || permission.equals("android.permission.READ_CALL_LOG") || permission.equals("android.permission.WRITE_CALL_LOG") || permission.equals("com.android.voicemail.permission.ADD_VOICEMAIL") || permission.equals("android.permission.USE_SIP") || permission.equals("android.permission.PROCESS_OUTGOING_CALLS")) {
            return PERMISSION + "Phone";
        } else if (permission.equals("android.permission.SEND_SMS") || permission.equals("android.permission.READ_SMS") || permission.equals("android.permission.RECEIVE_SMS") || permission.equals("android.permission.RECEIVE_WAP_PUSH") || permission.equals("android.permission.RECEIVE_MMS")) {
            return PERMISSION + "SMS";
        } else if (permission.equals("android.permission.READ_EXTERNAL_STORAGE") || permission.equals("android.permission.WRITE_EXTERNAL_STORAGE")) {
            return PERMISSION + "Storage";
        } else {
            return null;
        }
    }


    /**
     * commit writes synchronously on the calling thread, so the value is persisted when this
     * returns; a later save for the same group overwrites the earlier one.
     */
    public static void savePermissionResult(Context context, String permission, int result) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(permission, result);
        editor.commit();
    }

    /**
     * A key never saved returns PermissionConfig.PERMISSION_UNKNOWN instead of a stored result.
     */
    public static int getPermissionResult(Context context, String permission) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(permission, PermissionConfig.PERMISSION_UNKNOWN);
    }
}
