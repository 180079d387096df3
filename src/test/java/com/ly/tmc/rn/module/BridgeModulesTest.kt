/*
 * Calls React Native bridge modules directly on the JVM, each inside a ReactApplicationContext
 * whose current activity is an RNActivity built by Robolectric. Every answer a module gives
 * through its Callback is appended to `answers`, and each test checks that list after idling the
 * main looper. RxJava's io scheduler is replaced with the trampoline before each test and reset
 * after it, so bus subscriptions are in place when events are sent. Several tests seed
 * CacheStore's `cache_approval_data` entry before calling a module. The approval tests then
 * measure and lay out the dialog's RecyclerView, so its rows exist and can be read.
 */
package com.ly.tmc.rn.module

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ly.tmc.rn.R
import com.ly.tmc.rn.adapter.ApprovalAdapter
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import com.ly.tmcservices.database.user.ApprovalEntity.ThirdApprovalOrderResponsDTOS
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationListener
import com.beldarex.mixapp.OlderScreens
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
    companion object {
        /** Before the app: the first TLS context that its own calls make fixes the JVM's default trust (AMap's SDK uses it) before the stand-in's trust store is set. */
        @BeforeClass
        @JvmStatic
        fun startServer() {
            stub.server.StubServer.start()
        }
    }

    /**
     * Holds one list per callback invocation, in order; a fresh test instance starts it empty.
     */
    private val answers = mutableListOf<List<Any?>>()
    /**
     * The single Callback given to the module methods; it copies the bridge arguments into
     * `answers`.
     */
    private val callback = Callback { args -> answers.add(args.toList()) }

    @Before
    fun busSubscribesAtOnce() {
        // the modules subscribe to the bus on an io thread; here at once, so no event sent right after is lost
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun resetBus() {
        // Restores RxJava's default schedulers, so the trampoline set before each test does not
        // carry into other classes.
        RxJavaPlugins.reset()
    }

    /**
     * Builds an RNActivity with projectId 1 plus any extras, then makes it the current activity of
     * a new bridge context through `onHostResume`.
     */
    private fun bridgeOnPage(extras: Intent.() -> Unit = {}): ReactApplicationContext {
        val app = RuntimeEnvironment.getApplication()
        app.applicationInfo.nativeLibraryDir = app.filesDir.path // React Native's loader looks there once the page's bundle is in
        val intent = Intent(app, RNActivity::class.java).apply { putExtra("projectId", "1"); extras() }
        val page = Robolectric.buildActivity(RNActivity::class.java, intent).setup().get()
        return ReactApplicationContext(app).apply { onHostResume(page) }
    }

    /**
     * Idles for up to 200 rounds of about 10 ms each and returns quietly if `done` never holds;
     * callers assert afterwards. Passing `{ false }` simply idles the full 2 s.
     */
    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun routerAnswersAPickedCityOnceToTheCallWaitingForIt() {
        // Only the first city picked after the call must reach the callback; the second event is
        // sent after the answer and must be ignored.
        val router = RnBridgeModule(bridgeOnPage())
        router.navigateToSelectCity(callback)
        RxBus.send(PickFlightCityEvent("S", "上海", "SHA", "shanghai", "上海"))
        idleUntil { answers.isNotEmpty() }
        RxBus.send(PickFlightCityEvent("B", "北京", "BJS", "beijing", "北京"))
        // Idling the full span gives a second answer time to arrive, so the count check below is
        // meaningful.
        idleUntil { false }

        assertEquals(1, answers.size)
        val city = answers[0][0] as JavaOnlyMap
        assertEquals("SHA", city.getString("cityCode"))
        assertEquals("上海", city.getString("cityName"))
    }

    @Test
    fun gaodeLocationInfoAnswersThePlaceThatAmapsPoiSearchFinds() {
        // The name and code are passed to the module, and the single answer's fields are checked:
        // name, city, city code and latitude.
        RnBridgeModule(bridgeOnPage()).fetchGaodeLocationInfo("上海虹桥站", "150200", callback)
        idleUntil { answers.isNotEmpty() }

        val place = answers.single()[0] as JavaOnlyMap
        assertEquals(listOf("上海虹桥站", "上海市", "021", "31.194"),
            listOf(place.getString("name"), place.getString("cityName"), place.getString("cityCode"), place.getString("latitude")))
    }

    @Test
    fun hotelCityLocationAnswersWhenTheServerHasNoCityForTheFix() {
        // Granting fine location lets the module go on to ask the page's location client for a
        // fix.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION)
        val bridge = bridgeOnPage()
        RnBridgeModule(bridge).reloadCityLocationForHotel(callback)
        // the host has no positioning: the fix is handed to the listener the page gave its location client
        val client = RNActivity::class.java.getDeclaredField("amapClient").apply { isAccessible = true }.get(bridge.currentActivity)
        val given = OlderScreens.locationListeners(client as AMapLocationClient)
        idleUntil { given.isNotEmpty() }
        (given[0] as AMapLocationListener).onLocationChanged(AMapLocation("lbs").apply { errorCode = 0; city = "拉萨市" })
        idleUntil { answers.isNotEmpty() }
        assertEquals(1, answers.size)
    }

    @Test
    fun userInfoConstantsCarryThePageTripAndTheApprovalTheHomeScreenCached() {
        // what the home screen caches from its approval query
        CacheStore.put("cache_approval_data", ApprovalEntity().apply { controlNeeded = "2" })
        // The trip number comes from the page's intent extra and the approval data from the cache,
        // both exposed as module constants.
        val userInfo = RnUserInfoModule(bridgeOnPage { putExtra("tripNo", "T100") })
        val constants = userInfo.constants!!
        assertEquals("T100", constants["tripNo"])
        // The cached entity's `controlNeeded` appears inside the `approvalOrder` map.
        assertEquals("2", (constants["approvalOrder"] as Map<*, *>)["controlNeeded"])
    }

    @Test
    fun olderComponentAlertAnswersTheButtonThatWasPicked() {
        // A plain Activity hosts the alert, showing the module needs only a current activity.
        val page = Robolectric.buildActivity(Activity::class.java).setup().get()
        val component = TCComponentModule(ReactApplicationContext(RuntimeEnvironment.getApplication()).apply { onHostResume(page) })
        val left = Callback { answers.add(listOf("left")) }
        val right = Callback { answers.add(listOf("right")) }
        component.showAlert(JavaOnlyMap.of("title", "确定退出？", "leftText", "取消", "rightText", "退出"), left, right)
        shadowOf(Looper.getMainLooper()).idle()
        // Clicking the right button must call only the right-hand callback, so `answers` holds
        // that single entry.
        ShadowDialog.getLatestDialog().findViewById<Button>(com.qualerel.widget.R.id.tcw__dialog_button_right).performClick()
        assertEquals(listOf(listOf("right")), answers)
    }

    /**
     * Caches two orders, A100 then A200, each with one flight detail of seat class 1 leaving from
     * one city, under the given control value.
     */
    private fun cacheApprovals(control: String) {
        CacheStore.put("cache_approval_data", ApprovalEntity().apply {
            controlNeeded = control
            thirdApprovalOrderResponsDTOS = listOf("A100", "A200").map { order ->
                ThirdApprovalOrderResponsDTOS().apply {
                    approvalOrder = order
                    flightEndorsementDetailDTO = listOf(ThirdApprovalOrderResponsDTOS.FlightEndorsementDetailDTO().apply {
                        seatClass = 1
                        fromCities = listOf(ThirdApprovalOrderResponsDTOS.City().apply { cityName = "上海" })
                    })
                }
            }
        })
    }

    /** The sheet's list, laid out as the screen would. */
    private fun sheetRows(): RecyclerView {
        // Idling first lets the dialog show and bind its list.
        shadowOf(Looper.getMainLooper()).idle()
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rv_approval_sheet)
        // A RecyclerView with no measure and layout has no child views; an exact 1080 width and up
        // to 4000 height lays out all rows here.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        return list
    }

    @Test
    fun routerListsTheCachedApprovalsWithTheAskedOrderFirstAndACardOpensToItsFlights() {
        cacheApprovals("1")
        // The asked order, A200, must come first even though it was cached second.
        RnBridgeModule(bridgeOnPage()).navigateToApprovalOrderList("A200", "", callback)
        var rows = sheetRows()
        assertEquals(2, rows.childCount)
        assertEquals("A200", rows.getChildAt(0).findViewById<TextView>(R.id.tv_approval_num).text.toString())

        // Expanding the first card inserts its one flight row right after it, so the child count
        // goes from 2 to 3 and the flight row is at index 1.
        rows.getChildAt(0).findViewById<Button>(R.id.btn_expand_item_approval).performClick()
        rows = sheetRows()
        assertEquals(3, rows.childCount)
        assertEquals("经济舱", rows.getChildAt(1).findViewById<TextView>(R.id.tv_level_flight).text.toString())
        assertEquals("上海", rows.getChildAt(1).findViewById<TextView>(R.id.tv_from_city_flight).text.toString())
    }

    @Test
    fun underTripControlTheSheetListsTheOrdersAsCards() {
        // With control value 2, each order is shown as an ApprovalAdapter card; the first card is
        // A100, in cached order, since no order was asked for.
        cacheApprovals("2")
        RnBridgeModule(bridgeOnPage()).navigateToApprovalOrderList("", "", callback)
        val rows = sheetRows()
        assertEquals(2, rows.childCount)
        val card = rows.getChildViewHolder(rows.getChildAt(0)) as ApprovalAdapter.Holder
        assertEquals("A100", card.binding.approvalNumberText.text.toString())
    }

    @Test
    fun trainCalendarOpensFromTodayToFifteenDaysPastTheSaleEnd() {
        RnBridgeModule(bridgeOnPage()).navigateToTrainCalendar("", callback)
        var months: RecyclerView? = null
        idleUntil {
            // The month list is taken as the calendar view's second child, cast to RecyclerView;
            // the wait ends once the dialog and that list exist.
            months = ShadowDialog.getLatestDialog()?.findViewById<com.haibin.calendarview.CalendarView>(
                com.ly.tmcservices.R.id.calendar_picker)?.getChildAt(1) as? RecyclerView
            months != null
        }
        // The pre-sale day count is read from the server's data, so the expected span follows
        // whatever the store holds.
        val days = stub.server.StubServer.store().data("app").asJsonObject["trainPreSaleDays"].asInt
        val today = java.util.Calendar.getInstance()
        val last = (today.clone() as java.util.Calendar).apply { add(java.util.Calendar.DAY_OF_MONTH, days + 15) }
        // Counts calendar months from today's month to the last day's month, inclusive. For
        // example, with today on 20 January and 30 pre-sale days, the last day is 45 days later,
        // on 6 March, giving 0×12 + 2 − 0 + 1 = 3 months.
        val count = (last.get(java.util.Calendar.YEAR) - today.get(java.util.Calendar.YEAR)) * 12 +
            last.get(java.util.Calendar.MONTH) - today.get(java.util.Calendar.MONTH) + 1
        assertEquals(count, months?.adapter?.itemCount)
    }
}
