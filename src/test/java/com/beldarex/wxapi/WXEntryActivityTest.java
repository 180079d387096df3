/*
 * Builds a fresh WXEntryActivity for each response code under a plain Application and checks that
 * a null request leaves it open. It then passes a SendMessageToWX response with that code and lets
 * the main looper run. Finally it checks that the screen finishes and returns the latest toast's
 * message text. Each call to answer uses its own activity, so the three codes are checked
 * independently.
 */
package com.beldarex.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** The WeChat entry of the older generation: a share's answer is told and the screen closes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WXEntryActivityTest {

    private String answer(int errCode) {
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        entry.onReq(null);
        assertFalse(entry.isFinishing());
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = errCode;
        entry.onResp(resp);
        // Finishing and the toast are checked only after the work that onResp queued on the main
        // looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(entry.isFinishing());
        // the served ToastUtils shows its own view, with the text in android:id/message
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void shareAnswersAreToldAndCloseTheScreen() {
        assertEquals("分享成功", answer(BaseResp.ErrCode.ERR_OK));
        assertEquals("分享被拒绝", answer(BaseResp.ErrCode.ERR_AUTH_DENIED));
        assertEquals("分享取消", answer(BaseResp.ErrCode.ERR_COMM));
    }
}
