/*
 * Opens the biz pickers with Robolectric, some from intents that ARouter builds for their routes,
 * and reads what they answer from RxBus. answerOf subscribes before an action, waits with
 * TestSession.waitUntil until an event of the wanted type arrives, disposes the subscription and
 * returns the single event. clickFirstRow finds the first RecyclerView in a tree, lays it out at
 * 1080 × 1920 and clicks its first row. searched opens a city-style picker, waits until its full
 * list has rows and types a keyword. Tests that need a user call TestSession.login, and StubServer
 * is started once before the class.
 */
package com.ly.tmc.biz

import android.view.View
import android.widget.EditText
import android.widget.ListView
import com.ly.tmc.biz.city.activity.PickFlightCityActivity
import com.ly.tmcservices.bus.RxBus
import com.ly.tmcservices.bus.events.PickFlightCityEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The pickers that RN and H5 open, answering through RxBus.
 */
@RunWith(RobolectricTestRunner::class)
class PickersTest {
    companion object {
        /** Before the app: the first TLS context that its own calls make fixes the JVM's default trust (AMap's SDK uses it) before the stand-in's trust store is set. */
        @BeforeClass
        @JvmStatic
        fun startServer() {
            stub.server.StubServer.start()
        }
    }

    @Test
    fun flightCityPickerSearchesByPinyinShowsItsEmptyStateAndAnswersThroughRxBus() {
        // /biz/pick_flight_city_activity
        val activity = Robolectric.buildActivity(PickFlightCityActivity::class.java).setup().get()
        val search = activity.findViewById<EditText>(R.id.et_search)
        val results = activity.findViewById<ListView>(R.id.lv_search_result_picker)

        search.setText("shang")
        // A keyword that matches nothing, typed after one that did match, shows the empty view and
        // leaves the result adapter with no rows.
        search.setText("zzz")
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.empty_view).visibility)
        assertEquals(0, results.adapter.count)

        // Returning to the matching keyword hides the empty view again; exactly one city matches
        // this pinyin.
        search.setText("shang")
        assertEquals(View.GONE, activity.findViewById<View>(R.id.empty_view).visibility)
        assertEquals(1, results.adapter.count)

        val answers = mutableListOf<Any>()
        // Subscribing before the click catches an event sent at once during it; disposing right
        // after keeps later events out of this list.
        val subscription = RxBus.toObservable().subscribe { answers.add(it) }
        // Gives the list a row view from its own adapter at position 0 with id 0, so the item
        // click listener runs as it would for a tap.
        results.performItemClick(results.adapter.getView(0, null, results), 0, 0)
        subscription.dispose()
        // single() fails when no PickFlightCityEvent was sent, and also when two or more were.
        val picked = answers.filterIsInstance<PickFlightCityEvent>().single()
        assertEquals("上海", picked.cityName)
        assertEquals("SHA", picked.cityCode)
        assertTrue(activity.isFinishing)
    }

    /** The intent that ARouter starts for the route with the extras put as the caller puts them (RN's bridge: typed). */
    private fun intentOf(path: String, extras: com.alibaba.android.arouter.facade.Postcard.() -> Unit): android.content.Intent {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        // Navigating from the application makes the start land on its shadow, which records the
        // intent instead of launching the screen. The Postcard keeps each extra's type, so the
        // screen reads the extras the way its caller puts them.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build(path).apply(extras).navigation(app)
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun hotelRoomChoiceShowsTheCountsItWasGivenAndAnswersThemThroughRxBus() {
        // /biz/choose_room_activity, as RN's navigateToSelectHotelRoomsWithParmas opens it: 2 rooms, 3 adults
        val intent = intentOf("/biz/choose_room_activity") { withInt("roomNum", 2).withInt("personNum", 3).withInt("childNum", 0).withString("childAges", "") }
        val activity = Robolectric.buildActivity(com.ly.tmc.biz.hotel.HotelSelectRoomActivity::class.java, intent).setup().get()
        val binding = androidx.databinding.DataBindingUtil.getBinding<com.ly.tmc.biz.databinding.ActivityHotelSelectRoomsBinding>(
            activity.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0))!!
        // The counts shown come straight from the Int extras.
        assertEquals(listOf("2", "3"), listOf(binding.tvRoomsNumHotelRooms.text.toString(), binding.tvAdultNumHotelRooms.text.toString()))
        // One tap on the adult plus button: 3 becomes 4.
        binding.ivPlusAdultHotelRooms.performClick()

        val answers = mutableListOf<Any>()
        val subscription = RxBus.toObservable().subscribe { answers.add(it) }
        binding.btnSaveHotelRooms.performClick()
        subscription.dispose()
        val picked = answers.filterIsInstance<com.ly.tmcservices.bus.events.HotelRoomsEvent>().single()
        // The event carries the counts as strings, in the order persons, rooms, children: 3 + 1 =
        // 4 adults, 2 rooms and 0 children.
        assertEquals(listOf("4", "2", "0"), listOf(picked.personNum, picked.roomNum, picked.childNum))
        // The finish is checked after the main looper has run what the save queued.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun airlineSearchListsTheFlightsBetweenThePickedCities() {
        com.ly.tmc.home.TestSession.login()
        // /biz/search_airline_activity
        val intent = com.ly.tmc.home.TestSession.intentOf("/biz/search_airline_activity")
        val activity = Robolectric.buildActivity(com.ly.tmc.biz.flight.SearchFlightActivity::class.java, intent).setup().get()
        // Resolves the nav host's current destination at each call, so after the search it returns
        // the list instead of the form.
        fun shown() = activity.supportFragmentManager.findFragmentById(R.id.fg_nav_search_flight_activity)!!
            .childFragmentManager.primaryNavigationFragment!!
        val form = androidx.databinding.DataBindingUtil.getBinding<com.ly.tmc.biz.databinding.FragmentSearchFlightBinding>(shown().requireView())!!
        // the city tab shows the city form
        form.tabLayout.getTabAt(1)!!.select()
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        // While the city tab is selected, formLayout is INVISIBLE rather than GONE, and the root
        // stays visible.
        assertEquals(listOf(View.VISIBLE, View.INVISIBLE), listOf(form.rootLayout.visibility, form.formLayout.visibility))
        // the cities come back from the flight city picker through RxBus
        form.dateText.performClick()
        // Each city field takes the city event sent after its click: dateText gets the first city
        // and subtitleText the second.
        RxBus.send(PickFlightCityEvent("B", "北京", "BJS", "beijing", "北京"))
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        form.subtitleText.performClick()
        RxBus.send(PickFlightCityEvent("S", "上海", "SHA", "shanghai", "上海"))
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(listOf("北京", "上海"), listOf(form.dateText.text.toString(), form.subtitleText.text.toString()))
        form.searchButton.performClick()
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()

        // ViewModelProvider on the shown fragment returns the view model that the list screen
        // already uses rather than a new one.
        val list = androidx.lifecycle.ViewModelProvider(shown()).get(com.ly.tmc.biz.flight.viewmodel.FlightListViewModel::class.java)
        // The flights are loaded from StubServer, so the test polls until the list is filled.
        com.ly.tmc.home.TestSession.waitUntil("flights") { !list.flightList.value.isNullOrEmpty() }
        // Beijing to Shanghai, earliest first
        assertEquals(listOf("CA1501", "MU5102"), list.flightList.value!!.map { it.flightNo })

        // the flight picked goes back with its departure terminal, as AMap's POI search places it
        val picked = answerOf<com.ly.tmcservices.bus.events.FlightItemEvent> { clickFirstRow(shown().requireView()) }
        assertEquals("北京首都国际机场T3航站楼", picked.name)
        // The latitude is carried as a string.
        assertEquals("40.0525", picked.latitude)
    }

    @Test
    fun airStationsListTheUsersFlightsToCome() {
        com.ly.tmc.home.TestSession.login()
        // /biz/air_station_activity, the flight list by default
        val intent = com.ly.tmc.home.TestSession.intentOf("/biz/air_station_activity")
        val activity = Robolectric.buildActivity(com.ly.tmc.biz.list.activity.AirStationListActivity::class.java, intent).setup().get()
        // The activity-scoped view model is the one the screen already created.
        val vm = androidx.lifecycle.ViewModelProvider(activity).get(com.ly.tmc.biz.list.viewmodel.ListViewModel::class.java)
        // errorState is null until loading ends, whether it succeeds or fails. Waiting for any
        // value and then asserting SUCCESS tells a failed load apart from one still running.
        com.ly.tmc.home.TestSession.waitUntil("flights") { vm.errorState.get() != null }
        assertEquals(com.ly.tmcservices.widgets.LoadExceptionLayout.LoadState.SUCCESS, vm.errorState.get())
        // zhangwei's flight tomorrow, CA1501 from Beijing Capital T3
        assertEquals(1, vm.adapter!!.itemCount)
        // measure(0, 0) is UNSPECIFIED in both directions; the layout at 1080 × 1920 makes the
        // RecyclerView create its rows, so their TextViews exist to be read.
        activity.window.decorView.run { measure(0, 0); layout(0, 0, 1080, 1920) }
        val texts = mutableListOf<String>()
        // Gathers the text of every TextView in the tree in pre-order.
        fun collect(v: View) {
            if (v is android.widget.TextView) texts.add(v.text.toString())
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(activity.window.decorView)
        // The failure message is texts.toString(), which lists every text seen; the row's text
        // ends in a space followed by the flight number.
        assertTrue(texts.toString(), texts.any { it.endsWith(" CA1501") })
        assertTrue(texts.toString(), "北京首都T3航站楼" in texts)

        // picked: the flight goes back with its departure terminal, as AMap's POI search places it
        val picked = answerOf<com.ly.tmcservices.bus.events.CarFlightItemEvent> { clickFirstRow(activity.window.decorView) }
        assertEquals(listOf("北京首都国际机场T3航站楼", "北京市", "116.6146"), listOf(picked.name, picked.cityName, picked.longitude))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun trainListAsRnOpensItListsTheUsersTrainsAndPicksUpAtTheArrival() {
        com.ly.tmc.home.TestSession.login()
        // /biz/air_station_activity, as RN's navigateToMyTrainList opens it: the trains, picking up at the arrival
        val intent = intentOf("/biz/air_station_activity") { withBoolean("isTake", true).withString("employeeId", "").withInt("listType", 1) }
        val activity = Robolectric.buildActivity(com.ly.tmc.biz.list.activity.AirStationListActivity::class.java, intent).setup().get()
        val vm = androidx.lifecycle.ViewModelProvider(activity).get(com.ly.tmc.biz.list.viewmodel.ListViewModel::class.java)
        com.ly.tmc.home.TestSession.waitUntil("trains") { vm.errorState.get() != null }
        assertEquals(com.ly.tmcservices.widgets.LoadExceptionLayout.LoadState.SUCCESS, vm.errorState.get())

        // zhangwei's G2 from Shanghai Hongqiao to Beijing South: picked up at Beijing South
        val picked = answerOf<com.ly.tmcservices.bus.events.CarTrainItemEvent> { clickFirstRow(activity.window.decorView) }
        assertEquals(listOf("G2", "北京南站", "北京市"), listOf(picked.trainNo, picked.name, picked.cityName))
        assertTrue(activity.isFinishing)
    }

    /** Opens the picker at its route, waits for its list from the stand-in and searches the keyword: the picker and its results. */
    private fun <T : android.app.Activity> searched(route: String, type: Class<T>, keyword: String): Pair<T, ListView> {
        val activity = Robolectric.buildActivity(type, com.ly.tmc.home.TestSession.intentOf(route)).setup().get()
        // The keyword is typed only after the all-city list has rows from StubServer, so the
        // search runs over loaded data.
        com.ly.tmc.home.TestSession.waitUntil(route) { activity.findViewById<ListView>(R.id.lv_all_city_picker).adapter.count > 0 }
        activity.findViewById<EditText>(R.id.et_search).setText(keyword)
        // Returned as a pair so callers can destructure the picker and its result list.
        return activity to activity.findViewById(R.id.lv_search_result_picker)
    }

    @Test
    fun airportPickerAnswersThePickedTerminalWithItsPlace() {
        val (activity, results) = searched("/biz/pick_airport_activity", com.ly.tmc.biz.city.activity.PickAirportActivity::class.java, "虹桥")

        val picked = answerOf<com.ly.tmcservices.bus.events.PickAirportEvent> {
            // The keyword matches more than one terminal; the one at position 1 is the T2 terminal
            // that the assertions below check.
            results.performItemClick(results.adapter.getView(1, null, results), 1, 1)
        }
        assertEquals(listOf("SHAT2", "上海虹桥国际机场T2航站楼", "上海市", "31.1945"),
            listOf(picked.airportTerminalCode, picked.title, picked.cityName, picked.latitude))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun airportPickerShowsItsEmptyStateForAKeywordThatMatchesNoTerminal() {
        val (activity, results) = searched("/biz/pick_airport_activity", com.ly.tmc.biz.city.activity.PickAirportActivity::class.java, "zzz")
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.empty_view).visibility)
        assertEquals(0, results.adapter.count)
    }

    @Test
    fun trainStationPickerAnswersThePickedStationWithItsPlace() {
        val (activity, results) = searched("/biz/pick_train_station_activity", com.ly.tmc.biz.city.activity.PickTrainStationActivity::class.java, "北京南")

        val picked = answerOf<com.ly.tmcservices.bus.events.PickTrainStationEvent> {
            results.performItemClick(results.adapter.getView(0, null, results), 0, 0)
        }
        assertEquals(listOf("VNP", "北京南站", "永外大街车站路12号", "116.3786"),
            listOf(picked.stationThirdCode, picked.title, picked.address, picked.longitude))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun placeSearchShowsItsEmptyStateAndThePlacePickedOnTheMapIsAnswered() {
        // /biz/location_map_activity, then its search screen
        val intent = com.ly.tmc.home.TestSession.intentOf("/biz/location_map_activity")
        val map = Robolectric.buildActivity(com.ly.tmc.biz.map.activity.LocationMapActivity::class.java, intent).setup().get()
        // Runs the search menu item's handler as a selection would. Robolectric records the intent
        // started for a result, and the search screen is built from it.
        map.mToolbar.menu.performIdentifierAction(R.id.search_location, 0)
        val searching = shadowOf(map).nextStartedActivityForResult
        val search = Robolectric.buildActivity(com.ly.tmc.biz.map.activity.SearchPoiActivity::class.java, searching.intent).setup().get()

        search.getInputQuery("zzz")
        // Here the empty state is a single adapter row while the result list is empty; both
        // conditions are checked, since one row alone could be a result.
        com.ly.tmc.home.TestSession.waitUntil("the empty view") { search.mAdapter.itemCount == 1 && search.mSearchList.isEmpty() }
        search.getInputQuery("虹桥天地")
        com.ly.tmc.home.TestSession.waitUntil("tips") { search.mSearchList.isNotEmpty() }
        clickFirstRow(search.window.decorView)
        // Hands the search screen's result intent to the map, matched on the original request
        // intent so that the map's result handler runs.
        shadowOf(map).receiveResult(searching.intent, android.app.Activity.RESULT_OK, shadowOf(search).resultIntent)

        // the map searches around the place picked; the nearest place comes first, selected
        com.ly.tmc.home.TestSession.waitUntil("places around") { map.mLocationList.isNotEmpty() }
        val picked = answerOf<com.ly.tmcservices.bus.events.MapPositionEvent> {
            // Sending the location answers the selected place through RxBus.
            map.mToolbar.menu.performIdentifierAction(R.id.send_location, 0)
        }
        assertEquals(listOf("虹桥天地", "上海市", "闵行区"), listOf(picked.poiName, picked.cityName, picked.adName))
        assertTrue(map.isFinishing)
    }

    /** What the picker answers through RxBus once the act's POI search (answered on the main looper) is done. */
    private inline fun <reified T> answerOf(act: () -> Unit): T {
        val answers = mutableListOf<Any>()
        val subscription = RxBus.toObservable().subscribe { answers.add(it) }
        act()
        // Polls until at least one event of type T has arrived; because T is reified, the is check
        // and filterIsInstance can test the type at run time.
        com.ly.tmc.home.TestSession.waitUntil("the answer") { answers.any { it is T } }
        subscription.dispose()
        // single() fails if the action sent T more than once before the subscription was disposed.
        return answers.filterIsInstance<T>().single()
    }

    private fun clickFirstRow(root: View) {
        // A local recursive finder. It returns the view itself if it is a RecyclerView, otherwise
        // the first one found depth-first among its children, or null; the !! below then throws.
        fun list(v: View): androidx.recyclerview.widget.RecyclerView? = v as? androidx.recyclerview.widget.RecyclerView
            ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { list(g.getChildAt(it)) } }
        val rows = list(root)!!
        // An exact 1080 × 1920 measure and layout make the RecyclerView bind its first holder;
        // without them findViewHolderForAdapterPosition(0) would return null.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 1080, 1920)
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
    }
}
