/*
 * Holds the state of one permission request: the activity, listener and request code, plus three
 * lists that sort the requested permissions by status. checkPermissionGranted fills the granted
 * and denied lists from the current grant state, and checkPermissionNeverAsk then reads the denied
 * list, so it must run afterwards. The getters hand back the live lists, so a caller that edits
 * them changes this entity's state.
 */
package com.beldarex.library.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;

public class PermissionEntity {

    private Activity activity;

    private ArrayList<String> grantedList = new ArrayList<String>();//已授权的权限
    private ArrayList<String> deniedList = new ArrayList<String>();//未授权的权限
    private ArrayList<String> neverAskList = new ArrayList<String>();//已拒绝且禁止弹框询问的权限
    private PermissionListener listener;
    private int requestCode;

    /**
     * Appends rather than replaces, so a second call adds each permission again; a null or empty
     * array leaves both lists unchanged.
     */
    public void checkPermissionGranted(String[] permissions, Context context) {
        if (permissions != null && permissions.length != 0) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                    grantedList.add(permission);
                } else {
                    deniedList.add(permission);
                }
            }
        }
    }

    public void checkPermissionNeverAsk(Activity activity) {
        for (String permission : deniedList) {
            // A denied permission for which no rationale would be shown is counted as never-ask.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                neverAskList.add(permission);
            }
        }
    }

    public PermissionListener getListener() {
        return listener;
    }

    public void setListener(PermissionListener listener) {
        this.listener = listener;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public ArrayList<String> getGrantedList() {
        return grantedList;
    }

    public ArrayList<String> getDeniedList() {
        return deniedList;
    }

    public ArrayList<String> getNeverAskList() {
        return neverAskList;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}
