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

    /** The system's answer, delivered as a device delivers it (which also ends the pending request). */
    private static void deny(android.app.Activity screen, String permission) {
        shadowOf(screen).internalCallDispatchActivityResult("@android:requestPermissions:", shadowOf(screen).getLastRequestedPermission().requestCode,
                android.app.Activity.RESULT_OK, new android.content.Intent()
                        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{permission})
                        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{PackageManager.PERMISSION_DENIED}));
    }

    /** As a device answers: after a plain refusal it offers a rationale; once "never ask again" is ticked it offers none and refuses at once. */
    @Test
    public void aPermissionRefusedForGoodIsReportedAsNeverAsk() {
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        final int[][] got = new int[1][];
        PermissionListener listener = (requestCode, permissions, grantResults) -> got[0] = grantResults;

        shadowOf(screen.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        screen.requestPermissions(screen, CAMERA, 7, listener);
        deny(screen, CAMERA[0]);
        assertArrayEquals(new int[]{PermissionConfig.PERMISSION_DENIED}, got[0]);

        // "never ask again" ticked: the first such refusal is noted, the next is reported as never-ask
        shadowOf(screen.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, false);
        for (int expected : new int[]{PermissionConfig.PERMISSION_DENIED, PermissionConfig.PERMISSION_NEVERASK}) {
            got[0] = null;
            screen.requestPermissions(screen, CAMERA, 7, listener);
            deny(screen, CAMERA[0]);
            assertArrayEquals(new int[]{expected}, got[0]);
        }
        assertArrayEquals(new int[]{PermissionConfig.PERMISSION_NEVERASK}, screen.checkPermissions(screen, CAMERA));
    }

    /** The generated dispatcher of the speech screen: a refusal with a rationale is a plain denial, without one the screen points to the settings. */
    @Test
    public void theSpeechScreenTellsAPlainRefusalFromANeverAsk() {
        org.robolectric.android.controller.ActivityController<com.beldarex.trip.SpeechRecActivity> screen =
                Robolectric.buildActivity(com.beldarex.trip.SpeechRecActivity.class).setup();
        com.beldarex.trip.SpeechRecActivity speech = screen.get();
        shadowOf(speech.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO, true);
        deny(speech, Manifest.permission.RECORD_AUDIO);
        assertEquals("录音权限未开启，不能录音", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        // asked again on its next start, refused for good
        shadowOf(speech.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO, false);
        screen.pause().stop().restart();
        deny(speech, Manifest.permission.RECORD_AUDIO);
        assertEquals("您可以在设置中手动开启录音权限", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
