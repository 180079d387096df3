package com.beldarex.trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.widget.RadioButton;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;

import com.beldarex.BusinessTravelApplication;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.beldarex.R;
import com.beldarex.mixapp.activity.LoginActivity;
import com.beldarex.utils.SavePathUtils;
import com.iflytek.cloud.SpeechRecognizer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.function.BooleanSupplier;

import stub.server.StubServer;

/** Speech to a trip item: what is said while the button is held becomes the item's text, and with its recording it is saved as a trip item on "完成". */
@RunWith(RobolectricTestRunner.class)
@Config(application = BusinessTravelApplication.class, shadows = SpeechRecActivityTest.ShadowMicrophone.class)
public class SpeechRecActivityTest {

    /** Robolectric's microphone reports a minimum buffer (22050 bytes) that is no whole number of 16-bit stereo frames; a device's is. */
    @org.robolectric.annotation.Implements(android.media.AudioRecord.class)
    public static class ShadowMicrophone {
        @org.robolectric.annotation.Implementation
        protected static int native_get_min_buff_size(int sampleRate, int channelCount, int audioFormat) {
            return 17640;
        }
    }

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    private static void touch(android.view.View v, int action) {
        long now = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** The SMS-code login, as a user does it. */
    private static void login() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((RadioButton) login.findViewById(R.id.rb_sms_login)).setChecked(true);
        ((EditText) login.findViewById(R.id.et_account_login)).setText("13800000001");
        shadowOf(Looper.getMainLooper()).idle();
        login.findViewById(R.id.tv_sms_code_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> StubServer.store().smsCodeSentTo("13800000001") != null);
        ((EditText) login.findViewById(R.id.et_pwd_login)).setText(StubServer.store().smsCodeSentTo("13800000001"));
        shadowOf(Looper.getMainLooper()).idle();
        login.findViewById(R.id.tv_sign_in_login).performClick();
        waitFor(() -> !com.beldarex.service.module.sp.AccountShare.getInstance(login).getMemberId().isEmpty());
    }

    @Test
    public void whatIsSaidBecomesTheItemsTextAndItsRecordingIsSent() throws Exception {
        login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        SpeechRecActivity speech = Robolectric.buildActivity(SpeechRecActivity.class).setup().get();
        SpeechRecognizer.speak("明天下午3点拜访客户");
        touch(speech.findViewById(R.id.tv_start), MotionEvent.ACTION_DOWN);
        touch(speech.findViewById(R.id.tv_start), MotionEvent.ACTION_UP);
        assertEquals("明天下午3点拜访客户", ((EditText) speech.findViewById(R.id.et_voice_content)).getText().toString());
        assertTrue(new File(SavePathUtils.getAppSavePath(speech, "/business_trip.wav")).exists());

        int uploads = StubServer.store().uploads.size();
        int tasks = StubServer.store().tasks.size();
        shadowOf(speech).clickMenuItem(R.id.complete);
        waitFor(speech::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(speech).getResultCode());
        assertEquals(uploads + 1, StubServer.store().uploads.size());
        assertEquals(tasks + 1, StubServer.store().tasks.size());
        assertEquals("明天下午3点拜访客户", StubServer.store().tasks.get(tasks).getAsJsonObject("card").get("cardDesc").getAsString());
    }
}
