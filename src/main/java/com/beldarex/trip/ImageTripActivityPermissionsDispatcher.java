/*
 * Gates two ImageTripActivity actions behind runtime permissions: picking images needs
 * external-storage write access, and taking a photo needs camera plus storage. Each
 * ...WithPermissionCheck method runs its action at once when the permissions are held. Otherwise
 * it either hands the activity a PermissionRequest so a rationale can be shown first, or asks the
 * system directly. The activity must forward the system's answer to onRequestPermissionsResult,
 * which matches it by request code to the same action or to a denial message.
 */
package com.beldarex.trip;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class ImageTripActivityPermissionsDispatcher {

    /**
     * Codes 0 and 1 must stay distinct, because onRequestPermissionsResult chooses its branch by
     * the code alone.
     */
    private static final int REQUEST_TAKEIMAGES = 0;

    private static final String[] PERMISSION_TAKEIMAGES = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};

    private static final int REQUEST_TAKEPHOTOWITHOUTMASK = 1;

    /**
     * Both permissions go into one prompt, and the photo action runs only when the check over the
     * whole array passes.
     */
    private static final String[] PERMISSION_TAKEPHOTOWITHOUTMASK = new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private ImageTripActivityPermissionsDispatcher() {
    }

    static void takePhotoWithoutMaskWithPermissionCheck(ImageTripActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_TAKEPHOTOWITHOUTMASK)) {
            target.takePhotoWithoutMask();
        } else {
            // A rationale is due when the user has denied before without choosing never-ask-again;
            // the activity then decides when to call proceed or cancel on the request object.
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_TAKEPHOTOWITHOUTMASK)) {
                target.showRationForCamera(new ImageTripActivityTakePhotoWithoutMaskPermissionRequest(target));
            } else {
                // This is either the first request or the user has blocked further explanations,
                // so it asks straight away and the result returns with code 1.
                ActivityCompat.requestPermissions(target, PERMISSION_TAKEPHOTOWITHOUTMASK, REQUEST_TAKEPHOTOWITHOUTMASK);
            }
        }
    }

    static void takeImagesWithPermissionCheck(ImageTripActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_TAKEIMAGES)) {
            target.takeImages();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_TAKEIMAGES)) {
                target.showRationForWriteStorage(new ImageTripActivityTakeImagesPermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_TAKEIMAGES, REQUEST_TAKEIMAGES);
            }
        }
    }

    /**
     * The activity's own permission callback must call this. Any code this class did not issue
     * falls to default and is ignored.
     */
    static void onRequestPermissionsResult(ImageTripActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_TAKEIMAGES:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.takeImages();
                } else {
                    // After a denial, no rationale means the user chose never-ask-again and the
                    // system will not prompt again, so that case gets its own message instead of
                    // the plain denied one.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_TAKEIMAGES)) {
                        target.showNeverAskForWriteStorage();
                    } else {
                        target.showDeniedForWriteStorage();
                    }
                }
                break;
            case REQUEST_TAKEPHOTOWITHOUTMASK:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.takePhotoWithoutMask();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_TAKEPHOTOWITHOUTMASK)) {
                        target.showNeverAskForCamera();
                    } else {
                        target.showDeniedForCamera();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Holds the activity only weakly, so a pending rationale dialog cannot keep a destroyed
     * activity alive; once the activity is collected, proceed and cancel do nothing.
     */
    private static final class ImageTripActivityTakeImagesPermissionRequest implements PermissionRequest {

        private final WeakReference<ImageTripActivity> weakTarget;

        private ImageTripActivityTakeImagesPermissionRequest(ImageTripActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            ImageTripActivity target = weakTarget.get();
            if (target == null) return;
            // Re-issues the same request code so that the answer lands in the REQUEST_TAKEIMAGES
            // branch.
            ActivityCompat.requestPermissions(target, PERMISSION_TAKEIMAGES, REQUEST_TAKEIMAGES);
        }

        @Override
        public void cancel() {
            ImageTripActivity target = weakTarget.get();
            if (target == null) return;
            // Declining the rationale is treated as an ordinary denial, not as never-ask-again.
            target.showDeniedForWriteStorage();
        }
    }

    /**
     * Camera-and-storage counterpart of the class above; its cancel reports through
     * showDeniedForCamera.
     */
    private static final class ImageTripActivityTakePhotoWithoutMaskPermissionRequest implements PermissionRequest {

        private final WeakReference<ImageTripActivity> weakTarget;

        private ImageTripActivityTakePhotoWithoutMaskPermissionRequest(ImageTripActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            ImageTripActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_TAKEPHOTOWITHOUTMASK, REQUEST_TAKEPHOTOWITHOUTMASK);
        }

        @Override
        public void cancel() {
            ImageTripActivity target = weakTarget.get();
            if (target == null) return;
            target.showDeniedForCamera();
        }
    }
}
