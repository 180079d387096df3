/*
 * Screen for an image trip item built on TripItemActivity, reusing the parent's start and end
 * times, all-day flag and image list. It adds the layout, the click routing and the
 * permission-gated picker launches. A tap on the add-image row goes through
 * ImageTripActivityPermissionsDispatcher, which runs takeImages once storage permission is held.
 * Picked images come back through onActivityResult to the parent's showPickedImages.
 */
package com.beldarex.trip;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldarex.R;
import com.beldarex.mixapp.takephoto.ui.ImageGridActivity;
import com.beldarex.utils.BusinessTravelUtils;
import com.qualerel.utils.ui.UiKit;

import java.io.Serializable;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * 图片记录行程事项：文字、所选或拍摄的图片、开始与结束时间、全天，保存为新的自建行程
 */
@RuntimePermissions
public class ImageTripActivity extends TripItemActivity {
    TextView tvAddImage;
    LinearLayout llIamges;
    RelativeLayout rlStartTime;
    RelativeLayout rlEndTime;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_trip_activity);
        unbinder = ButterKnife.bind(this);
        setTitle("行程事项");
        setNavigationIcon(R.drawable.arrow_common_backwhite_rest);
        // Start comes from BusinessTravelUtils.getCurrentTime for the current all-day flag, and
        // end is one hour later (60*60*1000 = 3,600,000 ms).
        startTime = BusinessTravelUtils.getCurrentTime(isAllDay);
        endTime.setTimeInMillis(startTime.getTimeInMillis() + 60 * 60 * 1000);
        initTripItem();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add_image:
                ImageTripActivityPermissionsDispatcher.takeImagesWithPermissionCheck(this);
                break;
            case R.id.rl_start_time:
                // The window's decor view is what the parent's time picker receives here.
                selectTime(true, getWindow().getDecorView());
                break;
            case R.id.rl_end_time:
                selectTime(false, getWindow().getDecorView());
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the parent's image handling; this screen starts no other request.
        showPickedImages(requestCode, resultCode, data, llIamges);
    }

    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void takeImages() {
        Intent intent = new Intent(this, ImageGridActivity.class);
        // The current images go to the grid under EXTRAS_IMAGES.
        intent.putExtra(ImageGridActivity.EXTRAS_IMAGES, (Serializable) images);
        startActivityForResult(intent, REQUEST_IMAGES);
    }

    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void takePhotoWithoutMask() {
        Intent intent = new Intent(this, ImageGridActivity.class);
        // Same grid and request code, with EXTRAS_TAKE_PICKERS set instead of a current selection.
        intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true);
        startActivityForResult(intent, REQUEST_IMAGES);
    }

    @OnShowRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void showRationForWriteStorage(PermissionRequest request) {
        // No explanation is shown. Proceeding asks the system again at once.
        request.proceed();
    }

    @OnShowRationale({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showRationForCamera(PermissionRequest request) {
        request.proceed();
    }

    @OnPermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void showDeniedForWriteStorage() {
        // Denied this time only: a toast, and the next tap asks again.
        UiKit.showToast("没有存储权限，无法选择图片", this);
    }

    @OnPermissionDenied({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showDeniedForCamera() {
        UiKit.showToast("没有相机权限，无法拍照", this);
    }

    @OnNeverAskAgain(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void showNeverAskForWriteStorage() {
        // With never-ask-again set the system shows no dialog, so the toast points to settings.
        UiKit.showToast("请在设置中开启存储权限", this);
    }

    @OnNeverAskAgain({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showNeverAskForCamera() {
        UiKit.showToast("请在设置中开启相机权限", this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the grant results to the dispatcher, which calls the annotated method that
        // matches the outcome.
        ImageTripActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onDestroy() {
        // Bindings are released before the parent's destroy.
        unbinder.unbind();
        super.onDestroy();
    }
}
