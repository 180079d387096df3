/*
 * Runs the runtime RECORD_AUDIO permission flow for SpeechRecActivity.
 * checkCanRecordWithPermissionCheck calls target.checkCanRecord at once when the permission is
 * held; otherwise it shows the activity's rationale with a request object or asks the system
 * directly. The activity must pass its permission results to onRequestPermissionsResult, which
 * calls checkCanRecord on a grant and one of two denial callbacks otherwise.
 */
package com.beldarex.trip;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class SpeechRecActivityPermissionsDispatcher {
    /**
     * Must match the case label in onRequestPermissionsResult; results with any other code are
     * ignored.
     */
    private static final int REQUEST_CHECKCANRECORD = 5;
    private static final String[] PERMISSION_CHECKCANRECORD = new String[]{Manifest.permission.RECORD_AUDIO};

    private SpeechRecActivityPermissionsDispatcher() {
    }

    static void checkCanRecordWithPermissionCheck(SpeechRecActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CHECKCANRECORD)) {
            target.checkCanRecord();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CHECKCANRECORD)) {
                target.showRationaleForRecordAudio(new SpeechRecActivityCheckCanRecordPermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_CHECKCANRECORD, REQUEST_CHECKCANRECORD);
            }
        }
    }

    static void onRequestPermissionsResult(SpeechRecActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CHECKCANRECORD:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.checkCanRecord();
                } else {
                    // After a denial, no rationale means the user chose not to be asked again, so
                    // the never-ask-again callback runs.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CHECKCANRECORD)) {
                        target.showNeverAskAgainForRecordAudio();
                    } else {
                        target.showDeniedForRecordAudio();
                    }
                }
                break;
            default:
                break;
        }
    }

    private static final class SpeechRecActivityCheckCanRecordPermissionRequest implements PermissionRequest {
        /**
         * Weak, so a pending rationale does not keep the activity alive; once it is gone, proceed
         * and cancel do nothing.
         */
        private final WeakReference<SpeechRecActivity> weakTarget;

        private SpeechRecActivityCheckCanRecordPermissionRequest(SpeechRecActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            SpeechRecActivity target = this.weakTarget.get();
            if (target != null) {
                // Requests with the same code so the answer reaches onRequestPermissionsResult.
                ActivityCompat.requestPermissions(target, PERMISSION_CHECKCANRECORD, REQUEST_CHECKCANRECORD);
            }
        }

        @Override
        public void cancel() {
            SpeechRecActivity target = this.weakTarget.get();
            if (target != null) {
                target.showDeniedForRecordAudio();
            }
        }
    }
}
