package com.beldarex.service.module.photopick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.GridView;

import com.beldarex.BusinessTravelApplication;
import com.beldarex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** The older generation's photo picker: the camera cell takes a photo into a file of the app's and hands its path back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BusinessTravelApplication.class)
public class PhotoPickerTest {

    @Test
    public void aPhotoTakenFromTheCameraCellIsPicked() {
        Intent open = new Intent().putExtra(PhotoPickerActivity.EXTRA_NEED_CAMERA_FUNCTION, "1").putExtra(PhotoPickerActivity.EXTRA_MAX_NUM, "3");
        open.setClassName("com.beldarex", PhotoPickerActivity.class.getName());
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, open).setup().get();
        for (int i = 0; i < 100 && ((GridView) picker.findViewById(R.id.photo_picker_photo_grid)).getAdapter() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        picker.findViewById(R.id.photo_picker_next_step).performClick();
        assertEquals("请至少选择1张图片", ShadowToast.getTextOfLatestToast());

        // a camera app on the device
        shadowOf(picker.getPackageManager()).addActivityIfNotPresent(new ComponentName("camera.app", "camera.app.Shoot"));
        IntentFilter shoots = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        shoots.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(picker.getPackageManager()).addIntentFilterForActivity(new ComponentName("camera.app", "camera.app.Shoot"), shoots);
        GridView grid = picker.findViewById(R.id.photo_picker_photo_grid);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        ShadowActivity.IntentForResult shoot = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shoot.intent.getAction());
        assertTrue(shoot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT) != null);

        shadowOf(picker).receiveResult(shoot.intent, Activity.RESULT_OK, new Intent());
        ArrayList<String> picked = shadowOf(picker).getResultIntent().getStringArrayListExtra(PhotoPickerActivity.EXTRA_SELECTED_PHOTOS);
        assertEquals(1, picked.size());
        assertTrue(picked.get(0), picked.get(0).contains("takePhoto"));
        assertTrue(picker.isFinishing());
    }
}
