/*
 * Checks the upgrade flow against StubServer. The settings screen fetches version info in the
 * background and shows the newest version, a tap opens the update dialog, and its update button
 * hands a download address to an ACTION_VIEW intent. The test then downloads that file itself and
 * reads the archive's version name to confirm the address serves the advertised build.
 */
package com.beldarex.service.module.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.beldarex.BusinessTravelApplication;
import com.beldarex.R;
import com.beldarex.mixapp.activity.SettingActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stub.server.StubServer;

/** The older generation's upgrade check: the server's newer version is shown in the settings and offered on a tap. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BusinessTravelApplication.class)
public class UpgradeTest {

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Test
    public void aNewerVersionIsShownAndOffered() throws Exception {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView version = setting.findViewById(R.id.tv_current_version);
        // Polls up to 200 times at 50 ms, about ten seconds, idling the main looper so the
        // background answer can reach the text view.
        for (int i = 0; i < 200 && !version.getText().toString().startsWith("最新版本"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("最新版本3.1.2", version.getText().toString());
        setting.findViewById(R.id.rl_check_version).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is found by its fragment tag once idling has let the fragment transaction
        // run.
        android.app.DialogFragment offer = (android.app.DialogFragment) setting.getFragmentManager().findFragmentByTag("material_dialog");
        assertNotNull(offer);
        // offered, not forced: the "later" row shows
        assertEquals("V3.1.2", ((TextView) offer.getView().findViewById(R.id.tv_title)).getText().toString());
        assertEquals(android.view.View.VISIBLE, offer.getView().findViewById(R.id.rl_update).getVisibility());

        // 立即更新 hands the APK's address to the viewer, which downloads the stand-in's APK of that version
        offer.getView().findViewById(R.id.tv_update).performClick();
        android.content.Intent view = shadowOf(setting).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_VIEW, view.getAction());
        java.io.File apk = new java.io.File(setting.getCacheDir(), "tmc.apk");
        // The address is opened with a plain URL stream, so the download reaches the server
        // directly rather than through the app.
        try (java.io.InputStream in = new java.net.URL(view.getDataString()).openStream()) {
            java.nio.file.Files.copy(in, apk.toPath());
        }
        // getPackageArchiveInfo parses the downloaded file as an APK; its version must match the
        // one shown in the dialog.
        assertEquals("3.1.2", setting.getPackageManager().getPackageArchiveInfo(apk.getPath(), 0).versionName);
    }
}
