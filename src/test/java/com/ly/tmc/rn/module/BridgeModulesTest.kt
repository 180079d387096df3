package com.ly.tmc.rn.module

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.Button
import com.beldarex.rn.module.TCComponentModule
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.bridge.ReactApplicationContext
import com.ly.tmc.rn.RNActivity
import com.ly.tmcservices.bus.RxBus
import com.ly.tmcservices.bus.events.PickFlightCityEvent
import com.ly.tmcservices.database.user.ApprovalEntity
import com.toolbox.android.util.CacheStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The bridge modules as a bundle calls them (the bundle's part played here: JavaScript does not run on the JVM);
 * each answers through the callback the bridge hands it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowArguments::class], instrumentedPackages = ["com.facebook.react.bridge"])
class BridgeModulesTest {
    private val answers = mutableListOf<List<Any?>>()
    private val callback = Callback { args -> answers.add(args.toList()) }

    private fun bridgeOnPage(extras: Intent.() -> Unit = {}): ReactApplicationContext {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, RNActivity::class.java).apply { putExtra("projectId", "1"); extras() }
        val page = Robolectric.buildActivity(RNActivity::class.java, intent).setup().get()
        return ReactApplicationContext(app).apply { onHostResume(page) }
    }

    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun routerAnswersAPickedCityOnceToTheCallWaitingForIt() {
        val router = RnBridgeModule(bridgeOnPage())
        router.navigateToSelectCity(callback)
        RxBus.send(PickFlightCityEvent("S", "上海", "SHA", "shanghai", "上海"))
        idleUntil { answers.isNotEmpty() }
        RxBus.send(PickFlightCityEvent("B", "北京", "BJS", "beijing", "北京"))
        idleUntil { false }

        assertEquals(1, answers.size)
        val city = answers[0][0] as JavaOnlyMap
        assertEquals("SHA", city.getString("cityCode"))
        assertEquals("上海", city.getString("cityName"))
    }

    @Test
    fun userInfoConstantsCarryThePageTripAndTheApprovalTheHomeScreenCached() {
        // what the home screen caches from its approval query
        CacheStore.put("cache_approval_data", ApprovalEntity().apply { controlNeeded = "2" })
        val userInfo = RnUserInfoModule(bridgeOnPage { putExtra("tripNo", "T100") })
        val constants = userInfo.constants!!
        assertEquals("T100", constants["tripNo"])
        assertEquals("2", (constants["approvalOrder"] as Map<*, *>)["controlNeeded"])
    }

    @Test
    fun olderComponentAlertAnswersTheButtonThatWasPicked() {
        val page = Robolectric.buildActivity(Activity::class.java).setup().get()
        val component = TCComponentModule(ReactApplicationContext(RuntimeEnvironment.getApplication()).apply { onHostResume(page) })
        val left = Callback { answers.add(listOf("left")) }
        val right = Callback { answers.add(listOf("right")) }
        component.showAlert(JavaOnlyMap.of("title", "确定退出？", "leftText", "取消", "rightText", "退出"), left, right)
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<Button>(com.qualerel.widget.R.id.tcw__dialog_button_right).performClick()
        assertEquals(listOf(listOf("right")), answers)
    }
}
