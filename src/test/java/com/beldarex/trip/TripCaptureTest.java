/*
 * Runs two Robolectric tests under BusinessTravelApplication, relying on smsLogin and waitFor
 * inherited from OlderScreens. The reminder test carries one intent through the whole round trip.
 * The trip screen's click records it, RemindActivity is built from it, and it is handed back with
 * the result so the trip screen takes the chosen value. The SMS test pastes text from the
 * clipboard, imports it and reads the new task from StubServer's store.
 */
package com.beldarex.trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldarex.BusinessTravelApplication;
import com.beldarex.R;
import com.beldarex.mixapp.OlderScreens;
import com.beldarex.trip.sms.SmsImportActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stub.server.StubServer;

/** Trip capture's reminder choice and SMS import. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BusinessTravelApplication.class)
public class TripCaptureTest extends OlderScreens {

    @Test
    public void theChosenReminderComesBackToTheTrip() {
        QuickRecActivity trip = Robolectric.buildActivity(QuickRecActivity.class).setup().get();
        trip.findViewById(R.id.rl_remind).performClick();
        // Robolectric only records the intent started for a result; building RemindActivity from
        // it keeps the start-time extra that the trip screen put in.
        Intent intent = shadowOf(trip).getNextStartedActivityForResult().intent;
        RemindActivity remind = Robolectric.buildActivity(RemindActivity.class, intent).setup().get();
        LinearLayout rows = remind.findViewById(R.id.ll_remind);
        assertEquals(RemindActivity.NOT_ALL_DAY_ITEMS[0], ((TextView) rows.getChildAt(0).findViewById(R.id.tv_time)).getText().toString());
        rows.getChildAt(0).performClick();
        assertTrue(remind.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(remind).getResultCode());
        Intent data = shadowOf(remind).getResultIntent();
        // Picking the first row answers with the exact start time the screen was given, so the
        // values are compared for equality rather than in any formatted form.
        assertEquals(intent.getSerializableExtra(RemindActivity.EXTRA_START_TIME), data.getSerializableExtra(RemindActivity.EXTRA_REMIND_TIME_VALUE));
        // Passing the original request intent lets the shadow find the pending request code;
        // another intent would not be matched to the trip screen's request.
        shadowOf(trip).receiveResult(intent, Activity.RESULT_OK, data);
        assertEquals(RemindActivity.NOT_ALL_DAY_ITEMS[0], ((TextView) trip.findViewById(R.id.tv_remind)).getText().toString());
    }

    @Test
    public void thePastedSmsBecomesATripItem() throws Exception {
        smsLogin();
        SmsImportActivity sms = Robolectric.buildActivity(SmsImportActivity.class).setup().get();
        String text = "您已成功预订2030-05-06 08:30北京首都机场飞往上海虹桥的航班MU5101";
        ((ClipboardManager) sms.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("sms", text));
        sms.findViewById(R.id.btn_paste).performClick();
        // Runs whatever the paste left queued on the main looper, so the text is in place before
        // the import is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        // The count before the import is the new task's index, so get(tasks) reads the imported
        // task whatever earlier tests stored.
        int tasks = StubServer.store().tasks.size();
        sms.findViewById(R.id.btn_import).performClick();
        waitFor(sms::isFinishing);
        assertEquals(tasks + 1, StubServer.store().tasks.size());
        assertEquals(text, StubServer.store().tasks.get(tasks).getAsJsonObject("card").get("cardDesc").getAsString());
        // The SMS gives the time to the minute, and the stored start time adds seconds: 2030-05-06
        // 08:30 becomes 2030-05-06 08:30:00.
        assertEquals("2030-05-06 08:30:00", StubServer.store().tasks.get(tasks).getAsJsonObject("card").get("startTime").getAsString());
    }
}
