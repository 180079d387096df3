/*
 * Tests each row of the mine tab. openFromMine signs in, resets the stored user's employee id,
 * starts the main screen, and waits until the home tab writes the user again. It then selects the
 * mine tab, clicks a row, and builds the activity that row started. The tests then work that
 * screen and read results back from StubServer's store, which is started once per class and
 * changed by some tests, for example the upgrade data and the feedback list. Each opened screen's
 * data-bound layout is reached through the `binding` helper.
 */
package com.ly.tmc.mine

import android.app.Activity
import android.content.Intent
import android.os.Environment
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.AppUtils
import com.ly.tmc.home.TestSession
import com.ly.tmc.home.TestSession.intentOf
import com.ly.tmc.home.TestSession.waitUntil
import com.ly.tmc.main.ui.MainActivity
import com.ly.tmc.mine.databinding.ActivityFeedbackBinding
import com.ly.tmc.mine.databinding.ActivityQrcodeCardBinding
import com.ly.tmc.mine.databinding.ActivitySettingsBinding
import com.ly.tmc.mine.databinding.ActivityUserInfoBinding
import com.ly.tmc.mine.databinding.FragmentMineBinding
import com.ly.tmc.mine.ui.FeedbackActivity
import com.ly.tmc.mine.ui.MineFragment
import com.ly.tmc.mine.ui.SettingsActivity
import com.ly.tmc.mine.ui.ShareCardActivity
import com.ly.tmc.mine.ui.UserInfoActivity
import com.ly.tmc.mine.viewmodel.MineViewModel
import com.ly.tmc.mine.viewmodel.UserInfoViewModel
import com.ly.tmcservices.base.BaseToolbarActivity
import com.ly.tmcservices.database.LocalDatabaseHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import stub.server.StubServer
import java.io.File

/** The mine tab's screens, opened from its rows on the main screen, for zhangwei against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class MineJobsTest {
    /** The main screen is closed after each test, so its home does not bind again in the next one. */
    @After
    fun closeScreens() = TestSession.closeScreens()

    /**
     * Starts StubServer once for the class, so its store keeps changes between tests in this
     * class.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StubServer.start()
        }
    }

    /**
     * Reads the detail object of the first user in the server's store; tests use it to see what
     * the server saved, not what the screen shows.
     */
    private fun user() = StubServer.store().data("users").asJsonArray[0].asJsonObject.getAsJsonObject("detail")

    /** Signs in, lets the home tab store the user, shows the mine tab and taps one of its rows. */
    private fun <T : Activity> openFromMine(type: Class<T>, row: (FragmentMineBinding) -> android.view.View): T {
        TestSession.login()
        // the user row outlives each test's application: the home tab stores it anew
        LocalDatabaseHelper.getUserDatabase().run { queryEmployeeId()?.let { updateUserData(it.apply { employeeId = 0 }) } }
        val main = TestSession.start(MainActivity::class.java, intentOf("/main/main_activity"))
        waitUntil("the user") { LocalDatabaseHelper.getUserDatabase().queryEmployeeId()?.employeeId == 10001 }
        main.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(com.ly.tmc.R.id.bnv_main)
            .selectedItemId = com.ly.tmc.R.id.menu_mine_main
        val mine = main.supportFragmentManager.findFragmentByTag("mine") as MineFragment
        // The row is picked from the mine fragment's own binding, found from its root view, and
        // clicked as a user would.
        row(DataBindingUtil.getBinding(mine.requireView())!!).performClick()
        // Robolectric records the started intent but does not launch it, so the intent is checked
        // and the activity is built by hand below.
        val intent: Intent = shadowOf(main).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * The binding type is inferred at each call site from the declared variable type; the cast
     * fails if the layout's binding is another class.
     */
    private fun <B : androidx.databinding.ViewDataBinding> binding(activity: Activity): B =
        DataBindingUtil.findBinding(activity.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0))!!

    @Test
    fun userInfoShowsTheUserAndSavesTheEditedEmail() {
        val activity = openFromMine(UserInfoActivity::class.java) { it.settingItem1 }
        val b: ActivityUserInfoBinding = binding(activity)
        waitUntil("the user's info") { b.tvNameValue.text.toString() == "张伟" }
        // `performIdentifierAction` runs the toolbar item's handler directly: first edit mode,
        // then, after the email is typed, save.
        activity.mToolbar.menu.performIdentifierAction(R.id.edit_user_info, 0)
        b.editEmail.setText("zw@corp-a.example")
        activity.mToolbar.menu.performIdentifierAction(R.id.save_user_info, 0)
        // Success is judged by the server's record, so this proves the edited email reached the
        // server, not just the field.
        waitUntil("saved") { user()["usuallyEmail"].asString == "zw@corp-a.example" }
        waitUntil("closed") { activity.isFinishing }
    }

    @Test
    fun settingsShowTheCacheAndAnUpgradeThenLogOut() {
        // Version code 20 is set on the shared upgrade object, which the settings screen's check
        // reads.
        val upgrade = StubServer.store().data("app").asJsonObject.getAsJsonObject("upgrade")
        upgrade.addProperty("latestVersionCode", 20)
        upgrade.addProperty("latestVersionNum", "3.2.0")
        val cached = File(org.robolectric.RuntimeEnvironment.getApplication().cacheDir, "page.bin")
        // A 2048-byte file in the cache folder makes the shown cache size non-zero before the
        // screen opens.
        cached.writeBytes(ByteArray(2048))
        val activity = openFromMine(SettingsActivity::class.java) { it.settingItem3 }
        val b: ActivitySettingsBinding = binding(activity)
        // The cache size is read from the activity's UserInfoViewModel and compared with the text
        // shown in the `itemAbout` row.
        val vm = ViewModelProvider(activity).get(UserInfoViewModel::class.java)
        assertEquals(vm.cacheSize.value, b.itemAbout.binding.contentText.text.toString())
        assertTrue(cached.exists())
        // The version row's text starts with the new-version string and ends with the offered
        // name, so the wait ends when the check's answer is shown.
        waitUntil("the upgrade check") { b.itemVersion.binding.contentText.text.endsWith("3.2.0") }
        assertEquals(activity.getString(R.string.str_find_new_version) + "3.2.0", b.itemVersion.binding.contentText.text.toString())
        // the rows as the binding wires them: clear the cache, offer the upgrade
        b.itemProfile.performClick()
        assertFalse(cached.exists())
        // After clearing, the row shows zero in the same three-decimal format.
        assertEquals("0.000B", b.itemAbout.binding.contentText.text.toString())
        b.itemFeedback.performClick()
        val offer = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(upgrade["upgradeTips"].asString, offer.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        // Dismissing the offer lets `getLatestDialog` below return the logout confirmation
        // instead.
        offer.dismiss()

        // The action button opens a confirmation dialog; only its positive button performs the
        // logout awaited next.
        b.btnAction.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil("logged out") { LocalDatabaseHelper.getLoginStatusDao().queryLoginStatus()?.isLogged == false }
    }

    @Test
    fun settingsOfTheLatestVersionClaimNoNewOne() {
        val upgrade = StubServer.store().data("app").asJsonObject.getAsJsonObject("upgrade")
        // Setting the latest code to the app's own version code means the check finds no newer
        // build.
        upgrade.addProperty("latestVersionCode", AppUtils.getAppVersionCode())
        upgrade.addProperty("latestVersionNum", "3.2.0")
        val activity = openFromMine(SettingsActivity::class.java) { it.settingItem3 }
        val b: ActivitySettingsBinding = binding(activity)
        waitUntil("the upgrade check") { b.itemVersion.binding.contentText.text.toString() == activity.getString(R.string.str_is_latest_version) }
        // The version text can show before the other rows are bound, so pending bindings are
        // flushed before `itemFeedback` is read.
        waitUntil("the binding") { !b.hasPendingBindings() }
        assertEquals("v" + AppUtils.getAppVersionName(), b.itemFeedback.binding.contentText.text.toString())
    }

    @Test
    fun feedbackIsSentOnlyWithItsText() {
        val activity = openFromMine(FeedbackActivity::class.java) { it.settingItem4 }
        val b: ActivityFeedbackBinding = binding(activity)
        // The phone field becomes enabled once the user's mobile has loaded into MineViewModel,
        // which the next line checks.
        waitUntil("the user's mobile") { b.telText.isEnabled }
        assertEquals("13800000001", ViewModelProvider(activity).get(MineViewModel::class.java).feedMobile.get())
        // an empty or blank text leaves the button off
        assertFalse(b.submitButton.isEnabled)
        // The text box is reached through a field of the generated implementation class; the cast
        // fails if the binding is another class.
        val text = (b as com.ly.tmc.mine.databinding.ActivityFeedbackBindingImpl).mboundView21
        // Whitespace alone must keep the submit button disabled, so the check is made once the
        // binding has applied the text.
        text.setText("   ")
        waitUntil("the button checked") { !b.hasPendingBindings() }
        assertFalse(b.submitButton.isEnabled)
        text.setText("行程卡片希望显示登机口")
        waitUntil("the button on") { b.submitButton.isEnabled }
        // The list size is recorded before sending, so the new entry is the one at that index
        // afterwards.
        val sent = StubServer.store().feedback.size
        b.submitButton.performClick()
        waitUntil("sent") { activity.isFinishing }
        val saved = StubServer.store().feedback[sent]
        assertEquals("行程卡片希望显示登机口", saved["content"].asString)
        // The server stores the sender's login name with the feedback text.
        assertEquals("zhangwei", saved["loginName"].asString)
    }

    @Test
    fun theShareCardShowsTheUserWithTheQrCodeAndSharesIt() {
        val activity = openFromMine(ShareCardActivity::class.java) { it.settingItem2 }
        val b: ActivityQrcodeCardBinding = binding(activity)
        // The type row is empty until the card's data arrives, so non-empty text marks the card as
        // filled.
        waitUntil("the card") { b.tvUserType.text.isNotEmpty() }
        // the name with the position
        assertEquals("张伟 产品经理", b.tvUserType.text.toString())
        assertEquals(user()["usuallyEmail"].asString, b.tvEmail.text.toString())
        assertNotNull(b.ivTmcQrcode.drawable)

        // The share step runs with external storage reported as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        (activity as BaseToolbarActivity).mToolbar.menu.performIdentifierAction(R.id.it_share_card, 0)
        // The share action starts a chooser; the real send intent is the one wrapped in its
        // `EXTRA_INTENT`.
        val chooser = shadowOf(activity).nextStartedActivity
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        // The stream's URI must end in the image file the card was saved to.
        assertEquals("share.png", share.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!.lastPathSegment)
    }
}
