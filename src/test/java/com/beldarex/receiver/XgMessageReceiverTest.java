/*
 * Posts a text message through XGPushManager.postTextMessage, idles the main looper and checks
 * that one notification is shown with the message's title. Its content PendingIntent must target
 * MainActivity, with an xg_clicked_result extra whose custom content JSON holds the url.
 */
package com.beldarex.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.beldarex.BusinessTravelApplication;
import com.beldarex.mixapp.activity.MainActivity;
import com.tencent.android.tpush.XGPushManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The older generation's XG push receiver: a pass-through message becomes a notification that opens the main screen with the message's url. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BusinessTravelApplication.class)
public class XgMessageReceiverTest {

    @Test
    public void aPassThroughMessageIsShownAndOpensMainWithItsUrl() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        XGPushManager.postTextMessage(app, "行程提醒", "明天 9:00 出发", "{\"url\":\"tctmc://web/hy?id=5001\"}");
        // Idling lets the receiver's delivery run before the notification manager is read.
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification, so the message is shown once and not twice.
        assertEquals(1, shadowOf(nm).size());
        Notification shown = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("行程提醒", shadowOf(shown).getContentTitle().toString());
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        // The custom content is parsed as JSON, so only the url key is compared, not the whole
        // string.
        assertEquals("tctmc://web/hy?id=5001", new JSONObject(
                ((com.tencent.android.tpush.XGPushClickedResult) open.getSerializableExtra("xg_clicked_result")).getCustomContent()).getString("url"));
    }
}
