/*
 * Runs account flows end to end against StubServer: a password reset by SMS code, a password
 * change that first refuses a wrong old password, a phone shared by two companies choosing which
 * one to sign in to, and a tab request to the main screen opening the RN page. Each screen is
 * started by the test from the intent the previous screen queued, read with next. Fields are
 * driven with type and click from OlderScreens. Results are checked in toasts, in the stored user
 * info and in the server's own user record, which restorePassword resets after every test.
 */
package com.beldarex.mixapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.beldarex.BusinessTravelApplication;
import com.beldarex.R;
import com.beldarex.mixapp.activity.ChooseCompanyActivity;
import com.beldarex.mixapp.activity.ForgotActivity;
import com.beldarex.mixapp.activity.LoginActivity;
import com.beldarex.mixapp.activity.MainActivity;
import com.beldarex.mixapp.activity.ModifyPwdActivity;
import com.beldarex.mixapp.activity.ReadyBackActivity;
import com.beldarex.mixapp.activity.SetPwdActivity;
import com.beldarex.mixapp.activity.SettingActivity;
import com.beldarex.mixapp.utils.MySpUtils;
import com.beldarex.rn.RNActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stub.server.StubServer;

/** The older generation's account jobs against the stand-in server, and its RN deep link from the main screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BusinessTravelApplication.class)
public class OlderAccountTest extends OlderScreens {

    /** Gives the user back the data's password. */
    @After
    public void restorePassword() {
        // Two tests change this user's password on the server; writing the data's value back keeps
        // later tests starting from the same password, and @After runs even when the test failed.
        user().addProperty("password", "Trip2024");
    }

    /** The stand-in's user with this phone, as the data holds it. */
    private static com.google.gson.JsonObject user() {
        // Scans the server's users array for the first entry whose mobile equals PHONE; returns
        // null when none matches.
        for (com.google.gson.JsonElement u : StubServer.store().data("users").getAsJsonArray()) {
            if (u.getAsJsonObject().get("mobile").getAsString().equals(PHONE)) {
                return u.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void forgotPasswordVerifiesTheSmsCodeAndSetsTheNewPassword() throws Exception {
        LoginActivity login = start(LoginActivity.class, null).get();
        click(login, R.id.tv_forgot_pwd_login);
        // The click only queues the next screen's intent; the test reads it and starts that
        // activity itself.
        Intent intent = next(login);
        assertEquals(ForgotActivity.class.getName(), intent.getComponent().getClassName());
        ForgotActivity forgot = start(ForgotActivity.class, intent).get();
        type(forgot, R.id.et_verify_account_forgot, "zhangwei");
        click(forgot, R.id.tv_check_account_forgot);
        intent = next(forgot);
        assertEquals(ReadyBackActivity.class.getName(), intent.getComponent().getClassName());

        ReadyBackActivity ready = start(ReadyBackActivity.class, intent).get();
        click(ready, R.id.tv_sms_code_ready_forgot);
        waitFor(() -> "已经发送短信验证码".equals(toast()));
        // The code is read from what StubServer recorded as sent to PHONE, after the toast
        // confirms the send, so no code is written into the test.
        type(ready, R.id.et_sms_ready_forgot, StubServer.store().smsCodeSentTo(PHONE));
        click(ready, R.id.tv_button_ready_forgot);
        intent = next(ready);
        assertEquals(SetPwdActivity.class.getName(), intent.getComponent().getClassName());

        SetPwdActivity set = start(SetPwdActivity.class, intent).get();
        type(set, R.id.et_new_pwd_get_back_pwd, "Reset#2025");
        type(set, R.id.et_verify_pwd_get_back_pwd, "Reset#2025");
        click(set, R.id.tv_button_get_back_pwd);
        assertEquals(LoginActivity.class.getName(), next(set).getComponent().getClassName());
        assertEquals("密码重置成功", toast());
        // The server's record now holds the new password, which restorePassword sets back.
        assertEquals("Reset#2025", user().get("password").getAsString());
    }

    @Test
    public void modifyPasswordFromTheSettingsNeedsTheOldOne() throws Exception {
        smsLogin();
        SettingActivity settings = start(SettingActivity.class,
                new Intent().putExtra("app_userinfo", MySpUtils.getUserInfo("app_userinfo"))).get();
        click(settings, R.id.tv_modifypassword);
        Intent intent = next(settings);
        assertEquals(ModifyPwdActivity.class.getName(), intent.getComponent().getClassName());
        ModifyPwdActivity modify = start(ModifyPwdActivity.class, intent).get();
        // Only the old password is retyped for the second try; the new password and its
        // confirmation keep their values.
        type(modify, R.id.et_old_pwd_modify, "Wrong#2024");
        type(modify, R.id.et_new_pwd_modify, "Modify#2025");
        type(modify, R.id.et_verify_pwd_modify, "Modify#2025");
        click(modify, R.id.tv_btn_reset_modify);
        waitFor(() -> "原密码错误".equals(toast()));
        type(modify, R.id.et_old_pwd_modify, "Trip2024");
        click(modify, R.id.tv_btn_reset_modify);
        waitFor(modify::isFinishing);
        assertEquals("密码修改成功", toast());
        assertEquals("Modify#2025", user().get("password").getAsString());
    }

    @Test
    public void aPhoneOfTwoCompaniesChoosesTheCompanyToSignInTo() throws Exception {
        LoginActivity login = start(LoginActivity.class, null).get();
        ((RadioButton) login.findViewById(R.id.rb_sms_login)).setChecked(true);
        // The login was switched to SMS mode just before, so the password field takes the code
        // sent to this phone.
        type(login, R.id.et_account_login, "13800000002");
        click(login, R.id.tv_sms_code_login);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Sending is confirmed in the dialog first; the wait ends once StubServer has recorded a
        // code for this phone.
        waitFor(() -> StubServer.store().smsCodeSentTo("13800000002") != null);
        type(login, R.id.et_pwd_login, StubServer.store().smsCodeSentTo("13800000002"));
        click(login, R.id.tv_sign_in_login);
        Intent intent = next(login);
        assertEquals(ChooseCompanyActivity.class.getName(), intent.getComponent().getClassName());

        ChooseCompanyActivity choose = start(ChooseCompanyActivity.class, intent).get();
        RecyclerView rows = choose.findViewById(R.id.rv_choose);
        // A RecyclerView creates its rows only during layout, so it is measured and laid out at
        // 1080 by 1920 by hand; before that getChildCount would be 0.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        assertEquals(2, rows.getChildCount());
        rows.getChildAt(1).performClick();
        waitFor(login::isFinishing);
        assertTrue(choose.isFinishing());
        // Choosing the second row finishes both screens and stores that company's tmcCode in the
        // user info.
        assertEquals("tmcsouth", MySpUtils.getUserInfo("app_userinfo").tmcCode);
    }

    @Test
    public void aTabAskedOfTheNewHomeOpensTheRnPage() throws Exception {
        smsLogin();
        ActivityController<MainActivity> main = start(MainActivity.class, null);
        shadowOf(Looper.getMainLooper()).idle();
        // Each call takes one queued intent off the list, so the empty loop drains what the start
        // itself opened, and next then sees only what the new intent causes.
        while (shadowOf(main.get()).getNextStartedActivity() != null) {
            // screens and requests of the start itself
        }
        // Delivered to the running activity through onNewIntent, carrying the tab to show.
        main.newIntent(new Intent().putExtra("currentTab", "flight"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent rn = next(main.get());
        assertEquals(RNActivity.class.getName(), rn.getComponent().getClassName());
        assertEquals("flight", rn.getStringExtra("routerKey"));
    }
}
