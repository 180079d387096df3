/*
 * Gates three QuickRecActivity actions behind runtime permissions: audio recording, picking images
 * with storage write access, and taking a photo with camera plus storage. Each
 * ...WithPermissionCheck method runs its action directly when the permissions are held. Otherwise
 * it offers the activity a PermissionRequest to show a rationale, or asks the system outright. The
 * activity must forward its permission result to onRequestPermissionsResult, which uses the
 * request code to run the action or to show a denied or never-ask-again message. Pending rationale
 * requests hold the activity only weakly.
 */
package com.beldarex.trip;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class QuickRecActivityPermissionsDispatcher {
  /**
   * Codes 2 to 4 must stay distinct because the result switch keys on them alone; they also differ
   * from the 0 and 1 that ImageTripActivity's dispatcher uses.
   */
  private static final int REQUEST_CHECKCANRECORD = 2;

  private static final String[] PERMISSION_CHECKCANRECORD = new String[]{"android.permission.RECORD_AUDIO"};

  private static final int REQUEST_TAKEIMAGES = 3;

  private static final String[] PERMISSION_TAKEIMAGES = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};

  private static final int REQUEST_TAKEPHOTOWITHOUTMASK = 4;

  /**
   * The photo path asks for both permissions in one prompt and proceeds only when the whole set is
   * granted.
   */
  private static final String[] PERMISSION_TAKEPHOTOWITHOUTMASK = new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private QuickRecActivityPermissionsDispatcher() {
  }

  static void takePhotoWithoutMaskWithPermissionCheck(QuickRecActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_TAKEPHOTOWITHOUTMASK)) {
      target.takePhotoWithoutMask();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_TAKEPHOTOWITHOUTMASK)) {
        target.showRationForCamera(new QuickRecActivityTakePhotoWithoutMaskPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_TAKEPHOTOWITHOUTMASK, REQUEST_TAKEPHOTOWITHOUTMASK);
      }
    }
  }

  static void takeImagesWithPermissionCheck(QuickRecActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_TAKEIMAGES)) {
      target.takeImages();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_TAKEIMAGES)) {
        target.showRationForWriteStorage(new QuickRecActivityTakeImagesPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_TAKEIMAGES, REQUEST_TAKEIMAGES);
      }
    }
  }

  /**
   * Follows the same order as the other checks: run the action if the permission is held, show a
   * rationale if the user denied before, and otherwise request with code 2.
   */
  static void checkCanRecordWithPermissionCheck(QuickRecActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CHECKCANRECORD)) {
      target.checkCanRecord();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CHECKCANRECORD)) {
        target.showRationaleForRecordAudio(new QuickRecActivityCheckCanRecordPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_CHECKCANRECORD, REQUEST_CHECKCANRECORD);
      }
    }
  }

  /**
   * The activity calls this with the system's result; an unknown code reaches default and is
   * ignored.
   */
  static void onRequestPermissionsResult(QuickRecActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_CHECKCANRECORD:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.checkCanRecord();
      } else {
        // No rationale right after a denial means never-ask-again was chosen, so a different
        // message is shown and the system will not prompt from here again.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CHECKCANRECORD)) {
          target.showNeverAskAgainForRecordAudio();
        } else {
          target.showDeniedForRecordAudio();
        }
      }
      // Every case ends in break; without it, one result would also run the next case's action.
      break;
      case REQUEST_TAKEIMAGES:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.takeImages();
      } else {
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
   * Lets the activity's rationale UI resume or abandon the recording request later. The weak
   * reference cannot keep a finished activity alive, and both methods quietly return once it is
   * gone.
   */
  final private static class QuickRecActivityCheckCanRecordPermissionRequest implements PermissionRequest {
    private final WeakReference<QuickRecActivity> weakTarget;

    private QuickRecActivityCheckCanRecordPermissionRequest(QuickRecActivity target) {
      this.weakTarget = new WeakReference<QuickRecActivity>(target);
    }

    @Override
    public void proceed() {
      QuickRecActivity target = weakTarget.get();
      if (target == null) return;
      // Reuses code 2 so that the answer arrives in the REQUEST_CHECKCANRECORD case.
      ActivityCompat.requestPermissions(target, PERMISSION_CHECKCANRECORD, REQUEST_CHECKCANRECORD);
    }

    @Override
    public void cancel() {
      QuickRecActivity target = weakTarget.get();
      if (target == null) return;
      // Cancelling the rationale counts as a plain denial.
      target.showDeniedForRecordAudio();
    }
  }

  final private static class QuickRecActivityTakeImagesPermissionRequest implements PermissionRequest {
    private final WeakReference<QuickRecActivity> weakTarget;

    private QuickRecActivityTakeImagesPermissionRequest(QuickRecActivity target) {
      this.weakTarget = new WeakReference<QuickRecActivity>(target);
    }

    @Override
    public void proceed() {
      QuickRecActivity target = weakTarget.get();
      if (target == null) return;
      // Code 3 routes the answer to the REQUEST_TAKEIMAGES case.
      ActivityCompat.requestPermissions(target, PERMISSION_TAKEIMAGES, REQUEST_TAKEIMAGES);
    }

    @Override
    public void cancel() {
      QuickRecActivity target = weakTarget.get();
      if (target == null) return;
      target.showDeniedForWriteStorage();
    }
  }

  final private static class QuickRecActivityTakePhotoWithoutMaskPermissionRequest implements PermissionRequest {
    private final WeakReference<QuickRecActivity> weakTarget;

    private QuickRecActivityTakePhotoWithoutMaskPermissionRequest(QuickRecActivity target) {
      this.weakTarget = new WeakReference<QuickRecActivity>(target);
    }

    @Override
    public void proceed() {
      QuickRecActivity target = weakTarget.get();
      if (target == null) return;
      // Code 4 routes the answer to the photo case.
      ActivityCompat.requestPermissions(target, PERMISSION_TAKEPHOTOWITHOUTMASK, REQUEST_TAKEPHOTOWITHOUTMASK);
    }

    @Override
    public void cancel() {
      QuickRecActivity target = weakTarget.get();
      if (target == null) return;
      // Cancel shows the camera denial, even though the permission set also includes storage.
      target.showDeniedForCamera();
    }
  }
}
