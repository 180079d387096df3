/*
 * Turns speech into a trip item in SpeechRecActivity under Robolectric. The recognizer's text is
 * scripted before the start button is pressed and released, then the test checks the text field
 * and the saved WAV file. Tapping the complete menu item must upload the recording once and save
 * one task with that text. The shadow replaces AudioRecord's minimum buffer size so recording
 * works in the test.
 */
package com.beldarex.trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;

import com.beldarex.BusinessTravelApplication;
import com.beldarex.R;
import com.beldarex.mixapp.OlderScreens;
import com.beldarex.utils.SavePathUtils;
import com.iflytek.cloud.SpeechRecognizer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

import stub.server.StubServer;

/** Speech to a trip item: what is said while the button is held becomes the item's text, and with its recording it is saved as a trip item on "完成". */
@RunWith(RobolectricTestRunner.class)
@Config(application = BusinessTravelApplication.class, shadows = SpeechRecActivityTest.ShadowMicrophone.class)
public class SpeechRecActivityTest extends OlderScreens {

    /** Robolectric's microphone reports a minimum buffer (22050 bytes) that is no whole number of 16-bit stereo frames; a device's is. */
    @org.robolectric.annotation.Implements(android.media.AudioRecord.class)
    public static class ShadowMicrophone {
        @org.robolectric.annotation.Implementation
        protected static int native_get_min_buff_size(int sampleRate, int channelCount, int audioFormat) {
            // 17640 bytes is 4410 frames of 4 bytes each (16-bit stereo), a whole number. The
            // default 22050 would be 22050 / 4 = 5512.5 frames.
            return 17640;
        }
    }

    /**
     * Sends one touch at (5, 5) and then drains the main looper, so work posted by the press or
     * release runs before the next step.
     */
    private static void touch(android.view.View v, int action) {
        long now = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void whatIsSaidBecomesTheItemsTextAndItsRecordingIsSent() throws Exception {
        smsLogin();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        SpeechRecActivity speech = Robolectric.buildActivity(SpeechRecActivity.class).setup().get();
        // The phrase is queued before the press, so the recognizer has text to return while the
        // button is held.
        SpeechRecognizer.speak("明天下午3点拜访客户");
        touch(speech.findViewById(R.id.tv_start), MotionEvent.ACTION_DOWN);
        // Releasing the button ends recognition; the text field and the WAV file are checked right
        // after.
        touch(speech.findViewById(R.id.tv_start), MotionEvent.ACTION_UP);
        assertEquals("明天下午3点拜访客户", ((EditText) speech.findViewById(R.id.et_voice_content)).getText().toString());
        assertTrue(new File(SavePathUtils.getAppSavePath(speech, "/business_trip.wav")).exists());

        // Counts are read just before the tap, so the assertions below see only what "完成" adds.
        int uploads = StubServer.store().uploads.size();
        int tasks = StubServer.store().tasks.size();
        shadowOf(speech).clickMenuItem(R.id.complete);
        waitFor(speech::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(speech).getResultCode());
        assertEquals(uploads + 1, StubServer.store().uploads.size());
        assertEquals(tasks + 1, StubServer.store().tasks.size());
        // The new task sits at the old count's index, and its card description is the recognized
        // phrase.
        assertEquals("明天下午3点拜访客户", StubServer.store().tasks.get(tasks).getAsJsonObject("card").get("cardDesc").getAsString());
    }
}
