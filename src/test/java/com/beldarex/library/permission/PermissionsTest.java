package com.beldarex.library.permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import com.beldarex.BusinessTravelApplication;
import com.beldarex.mixapp.activity.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The older generation's permission requests through its base screen: granted at once, asked, refused, answered at once once granted. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BusinessTravelApplication.class)
public class PermissionsTest {
    private static final String[] CAMERA = {Manifest.permission.CAMERA};

    @Test
    public void aRefusedPermissionIsAskedAndAGrantedOneAnswersAtOnce() {
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        final int[][] got = new int[1][];
        PermissionListener listener = (requestCode, permissions, grantResults) -> got[0] = grantResults;

        screen.requestPermissions(screen, CAMERA, 7, listener);
        assertEquals(7, shadowOf(screen).getLastRequestedPermission().requestCode);
        screen.onRequestPermissionsResult(7, CAMERA, new int[]{PackageManager.PERMISSION_DENIED});
        assertArrayEquals(new int[]{PermissionConfig.PERMISSION_DENIED}, got[0]);

        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        got[0] = null;
        screen.requestPermissions(screen, CAMERA, 8, listener);
        assertArrayEquals(new int[]{PermissionConfig.PERMISSION_GRANTED}, got[0]);
    }
}
