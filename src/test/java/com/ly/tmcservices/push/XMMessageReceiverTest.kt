/*
 * Checks that push registration done at start leaves a non-empty registration id equal to the
 * reg_id kept in shared preferences. It also checks that tapping a message opens the activity its
 * content names. tap builds a message with JSON content, posts it through MiPushClient, runs the
 * main looper, and reads the next activity the application started.
 */
package com.ly.tmcservices.push

import android.os.Looper
import app.push.permission.PushPermissionHelper
import com.xiaomi.mipush.sdk.MiPushClient
import com.xiaomi.mipush.sdk.MiPushMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Push: registration at start, and a tapped message opening the screen it names. */
@RunWith(RobolectricTestRunner::class)
class XMMessageReceiverTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun tap(content: String): String? {
        val message = MiPushMessage()
        message.content = content
        MiPushClient.postMessage(app, message, true, true)
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedActivity takes the intent off Robolectric's queue. Null here means no
        // activity was started.
        return shadowOf(app).nextStartedActivity?.component?.className
    }

    @Test
    fun theStartRegistersAndTheReceiverKeepsTheRegistrationId() {
        // Lets the registration work queued during start finish before the id is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(PushPermissionHelper.tag.isNotEmpty())
        assertEquals(app.getSharedPreferences("mipush_stand_in", 0).getString("reg_id", null), PushPermissionHelper.tag)
    }

    @Test
    fun aTodoMessageOpensTheMessageCenter() {
        assertEquals("com.ly.tmc.home.ui.message.MsgCenterActivity",
            tap("""{"url":"http://portal.example/tmcapp/waitdolist?id=3","badge":"1"}"""))
    }
}
