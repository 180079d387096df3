/*
 * Requests READ_PHONE_STATE through a short-lived activity and reports the outcome to a callback
 * held in a static field between the request and the result.
 */
package com.ly.tmcservices.push;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

/**
 * Asks for the phone-state permission push needs. Granted already: the callback hears at once.
 * Otherwise this (window-less) activity is started, asks, reports to the callback and finishes.
 */
public class TCBPermissionActivity extends Activity {
    private static final int REQUEST_CODE = 1;
    /**
     * Static because the system creates the activity instance that receives the result. It holds
     * one callback, and a second request made before the first result replaces it.
     */
    private static TCBPermissionCallback pendingCallback;

    public void requestReadPhoneStatePermission(Context context, TCBPermissionActivity activity, TCBPermissionCallback callback) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED) {
            callback.granted();
            return;
        }
        pendingCallback = callback;
        Intent intent = new Intent(context, TCBPermissionActivity.class);
        // Needed to start an activity from a context that is not itself an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        TCBPermissionCallback callback = pendingCallback;
        // Cleared before the call so the callback fires at most once; an empty grantResults, as
        // when the request is interrupted, counts as a rejection.
        pendingCallback = null;
        if (callback != null) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callback.granted();
            } else {
                callback.reject();
            }
        }
        // Finishes in every case, even when no callback was waiting.
        finish();
    }
}
