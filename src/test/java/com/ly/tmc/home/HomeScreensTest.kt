/*
 * Opens home-module screens and views against StubServer, which is started once for the class, and
 * closes them with TestSession.closeScreens after each test. Several tests sign in first with
 * TestSession.login, read view models directly and wait with TestSession.waitUntil for the
 * server's data. open checks that a route's intent names the expected activity before starting it,
 * so a wrong route fails at once. recycled creates one holder for a card type and binds several
 * cards to it in turn, reading what it shows after each bind, so values carried over from an
 * earlier card come to light. The refresh test swaps RxJava's schedulers and resets them in a
 * finally block.
 */
package com.ly.tmc.home

import android.app.Activity
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.maps2d.MapView
import com.iflytek.cloud.SpeechRecognizer
import com.ly.tmc.home.adapter.HistoryTripAdapter
import com.ly.tmc.home.persistence.rsp.HistoryTripListRsp.AppItineraryGroups.CardDTOS
import com.ly.tmc.home.persistence.rsp.TripListRsp
import com.ly.tmc.home.ui.HistoryTripActivity
import com.ly.tmc.home.ui.HomeFragment
import com.ly.tmc.home.ui.ShowMapActivity
import com.ly.tmc.home.ui.message.MsgCenterActivity
import com.ly.tmc.home.ui.message.frgament.ApprovalSystemMsgFragment
import com.ly.tmc.home.ui.message.frgament.OrdersMsgFragment
import com.ly.tmc.home.viewmodel.OrderMsgViewModel
import com.ly.tmc.home.ui.task.RecordActivity
import com.ly.tmc.home.viewmodel.HistoryTripViewModel
import com.ly.tmc.home.viewmodel.MsgCenterViewModel
import com.ly.tmcservices.bus.RxBus
import com.ly.tmcservices.webapp.entity.tmc.TripCityH5Param
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.server.StubServer
import java.time.Duration

/**
 * The screens the home tab opens by their routes, for a signed-in user, against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class HomeScreensTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            StubServer.start()
        }
    }

    @After
    fun closeScreens() = TestSession.closeScreens()

    private fun <T : Activity> open(type: Class<T>, path: String, vararg extras: Pair<String, String>): T {
        // Each extra is a pair of strings passed on to TestSession.intentOf.
        val intent = TestSession.intentOf(path, *extras)
        assertEquals(type.name, intent.component!!.className)
        return TestSession.start(type, intent)
    }

    @Test
    fun historyTripsListThePastTripsByDay() {
        TestSession.login()
        val activity = open(HistoryTripActivity::class.java, "/home/history_trip_activity")
        val vm = ViewModelProvider(activity).get(HistoryTripViewModel::class.java)
        // Polls vm.data until the history rows have arrived.
        TestSession.waitUntil("history") { !vm.data.get().isNullOrEmpty() }
        // zhangwei's past trips: a flight a week ago, a car a month ago, each under its day
        val rows = vm.data.get()!!
        // Headers and cards alternate: each of the two day headers is followed by its one card.
        assertEquals(listOf(true, false, true, false), rows.map { it.isHeader })
        assertEquals(listOf(1, 5), rows.filter { !it.isHeader }.map { it.t.cardType })
        // rows[1] is the card under the first day header.
        assertEquals("F401", rows[1].t.flightOrderRedisAppResponseDTO!!.orderNo)
    }

    @Test
    fun theHistoryListShowsTheRowsOfEachLoad() {
        val host = TestSession.start(androidx.appcompat.app.AppCompatActivity::class.java)
        val list = androidx.recyclerview.widget.RecyclerView(host)
        list.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(host)
        host.setContentView(list)
        val adapter = com.ly.tmc.home.adapter.HistoryTripAdapter()
        list.adapter = adapter
        // the view model hands over the same list at each load, refilled
        val sections = arrayListOf(com.ly.tmc.home.model.HistoryTripSectionEntity(true, "2026-03-02"))
        adapter.updateData(sections)
        // Runs the RecyclerView's posted layout so that its children exist when they are counted.
        shadowOf(Looper.getMainLooper()).idle()
        sections.add(com.ly.tmc.home.model.HistoryTripSectionEntity(true, "2026-03-01"))
        // This call passes the very list the adapter already received, now grown to two headers;
        // two laid-out children show that the adapter redrew from it.
        adapter.updateData(sections)
        shadowOf(Looper.getMainLooper()).idle()
        // childCount counts the rows actually laid out in the RecyclerView.
        assertEquals(2, list.childCount)
    }

    @Test
    fun anInternationalTripCardShowsEachPortOnItsSide() {
        val host = TestSession.start(androidx.appcompat.app.AppCompatActivity::class.java)
        val card = com.ly.tmc.home.databinding.TripCardIntFlightBinding.inflate(host.layoutInflater)
        card.flight = com.ly.tmc.home.persistence.rsp.HistoryTripListRsp.AppItineraryGroups.CardDTOS.IntFlightOrderRedisAppResponseDTO().apply {
            firstChengDepPort = "PVG"; firstChengDepPortTerminal = "T2"; firstChengArrPortTerminal = "T1"
            firstChengDepTime = "2026-03-01 10:00:00"; firstChengArrTime = "2026-03-01 14:30:00"
        }
        card.executePendingBindings()
        // Each port text is the port code followed by the terminal: PVG + T2 gives PVGT2.
        assertEquals(listOf("PVGT2", "PVGT1"), listOf(card.departurePort.text.toString(), card.arrivalPort.text.toString()))
    }

    @Test
    fun aFlightTripCardShowsEachTimeBesideItsPort() {
        val host = TestSession.start(androidx.appcompat.app.AppCompatActivity::class.java)
        val card = com.ly.tmc.home.databinding.TripCardFlightBinding.inflate(host.layoutInflater)
        card.segment = com.ly.tmc.home.persistence.rsp.HistoryTripListRsp.AppItineraryGroups.CardDTOS.FlightOrderRedisAppResponseDTO.FlightSegment().apply {
            startCityName = "北京"; endCityName = "广州"; startPort = "大兴"; endPort = "白云"; endTerminal = "T2"
            planBeginDate = "2026-03-01 07:45:00"; planEndDate = "2026-03-01 10:55:00"
        }
        card.executePendingBindings()
        // the lines as on the international and train cards: route, (tips, flight,) departure time and port, (days,) arrival time and port
        val lines = (card.root as android.view.ViewGroup).getChildAt(0) as android.view.ViewGroup
        // Times are cut to hours and minutes from the full date, so 2026-03-01 07:45:00 becomes
        // 07:45. The departure port has no terminal set and shows alone, while the arrival port
        // adds T2.
        assertEquals(listOf("北京-广州", "07:45", "大兴", "10:55", "白云T2"),
            listOf(0, 3, 4, 6, 7).map { (lines.getChildAt(it) as TextView).text.toString() })
    }

    /** Binds one holder of the card type to each card in turn, as the history list recycles it, and tells what it shows after each. */
    private fun recycled(type: Int, vararg cards: CardDTOS.() -> Unit, shown: (RecyclerView.ViewHolder) -> Any?): List<Any?> {
        val host = TestSession.start(androidx.appcompat.app.AppCompatActivity::class.java)
        val adapter = HistoryTripAdapter()
        // Each card is a CardDTOS whose cardType is set to the holder's type before the lambda
        // fills it, so every card goes to the same kind of holder.
        adapter.updateData(cards.map { com.ly.tmc.home.model.HistoryTripSectionEntity(CardDTOS().apply { cardType = type; it() }) })
        // A single holder, created with a FrameLayout as its parent, is reused for every card, as
        // recycling would reuse it.
        val holder = adapter.onCreateViewHolder(android.widget.FrameLayout(host), type)
        return cards.indices.map {
            adapter.onBindViewHolder(holder, it)
            // executePendingBindings applies the bound values now instead of on the next frame, so
            // shown reads the current card.
            DataBindingUtil.getBinding<ViewDataBinding>(holder.itemView)!!.executePendingBindings()
            shown(holder)
        }
    }

    @Test
    fun aFlightCardBindsBeforeItsSegmentsAreIn() {
        val flight = CardDTOS.FlightOrderRedisAppResponseDTO().apply { orderNo = "F401"; flightSegments = emptyList() }
        // A flight whose segment list is empty still binds and leaves segment null, giving one
        // null for the one card.
        assertEquals(listOf(null), recycled(HistoryTripAdapter.FLIGHT, { flightOrderRedisAppResponseDTO = flight }) {
            (it as HistoryTripAdapter.FlightHolder).binding.segment
        })
    }

    @Test
    fun aRecycledCardShowsOnlyItsOwnTrip() {
        val voice = CardDTOS.ItineraryFile().apply { fileType = 1; fileUrl = "https://files.example/v1.amr"; voiceSecond = 12; voiceDesc = "拜访客户" }
        // The first task has a file, so priceText shows and actionText carries the file's
        // voiceDesc. The second has none, so its bind must set GONE and an empty text again
        // instead of keeping the first card's values. timeText carries each card's cardDesc.
        assertEquals(listOf(listOf(View.VISIBLE, "拜访客户", "提交报销单"), listOf(View.GONE, "", "整理名片")),
            recycled(HistoryTripAdapter.TASK, { cardDesc = "提交报销单"; itineraryFiles = listOf(voice) }, { cardDesc = "整理名片" }) {
                (it as HistoryTripAdapter.TaskHolder).binding.run { listOf(priceText.visibility, actionText.text.toString(), timeText.text.toString()) }
            })
        val flight = { port: String -> CardDTOS.IntFlightOrderRedisAppResponseDTO().apply { firstChengDepPort = port; firstChengDepTime = "2026-03-01 10:00:00" } }
        // The same check for international flights: each bind shows its own departure port.
        assertEquals(listOf("PVG", "HND"), recycled(HistoryTripAdapter.INT_FLIGHT,
            { intFlightOrderRedisAppResponseDTO = flight("PVG") }, { intFlightOrderRedisAppResponseDTO = flight("HND") }) {
            (it as HistoryTripAdapter.IntFlightHolder).binding.departurePort.text.toString()
        })
        // The same check for international hotels: each bind shows its own hotel name.
        assertEquals(listOf("文华东方", "半岛"), recycled(HistoryTripAdapter.INT_HOTEL,
            { intlHotelOrderRedisAppResponseDTO = CardDTOS.IntlHotelOrderRedisAppResponseDTO().apply { hotelName = "文华东方" } },
            { intlHotelOrderRedisAppResponseDTO = CardDTOS.IntlHotelOrderRedisAppResponseDTO().apply { hotelName = "半岛" } }) {
            (it as HistoryTripAdapter.IntHotelHolder).binding.hotelName.text.toString()
        })
    }

    @Test
    fun homeShowsTheTripsToComeWithTheCountsAndProducts() {
        TestSession.login()
        // the home tab, as the main screen shows it
        val host = TestSession.start(androidx.appcompat.app.AppCompatActivity::class.java)
        val home = HomeFragment()
        // commitNow adds the fragment synchronously, so its view and viewModel exist on the next
        // line.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        val vm = home.viewModel
        // Waits for the trip list, a positive to-do count and a value in hasCar.
        TestSession.waitUntil("trips") { !vm.list.isNullOrEmpty() && vm.todoNum.get() > 0 && vm.hasCar.value != null }
        // zhangwei's trips to come: tomorrow a flight and a hotel, the day after a train and a task
        val flight = vm.list!!.map { it.obj }.filterIsInstance<TripListRsp.GroupResponseDTO.Item.WaitDTO>()
            .first { it.flightOrderResponseDTO != null }
        // flightNo is the bare number, 1501, without an airline code.
        assertEquals("1501", flight.flightOrderResponseDTO!!.appSegmentInfoResponseDTOList!![0].flightNo)
        // two approvals waiting and four trips to come; this company books flights and cars
        assertEquals(6, vm.todoNum.get())
        assertEquals(true, vm.hasFlight.value)
        assertEquals(true, vm.hasCar.value)
        // the product entries, with no configured address: flights open the RN flight page, cars the H5 car page
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        // ARouter keeps the first test's application as its own; a process has only this one
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext").apply { isAccessible = true }.set(null, app)
        vm.toFlight()
        // nextStartedActivity returns the recorded intents in order, so this one is the intent
        // toFlight started, and the next read is toCar's.
        val rn = shadowOf(app).nextStartedActivity
        assertEquals(com.ly.tmc.rn.RNActivity::class.java.name, rn.component!!.className)
        assertEquals("2", rn.getStringExtra("projectId"))
        vm.toCar()
        val h5 = shadowOf(app).nextStartedActivity
        assertEquals(com.ly.tmcservices.webapp.WebActivity::class.java.name, h5.component!!.className)
        assertTrue(h5.getStringExtra(com.ly.tmcservices.webapp.WebActivity.INTENT_EXTRA_URL)!!.endsWith("car/home/index"))
        // ivBanner is the shortcut that shows the car icon: its column reads the car's word, and a tap opens the H5 car page too
        val car = androidx.databinding.DataBindingUtil.findBinding<com.ly.tmc.home.databinding.ContentHomeFragmentBinding>(
            home.requireView().findViewById(R.id.abl_home))!!.ivBanner
        // The car icon's parent holds its label as the second child, at index 1, and that label
        // must read vm.strCar.
        assertEquals(vm.strCar.get(), ((car.parent as android.view.ViewGroup).getChildAt(1) as TextView).text.toString())
        car.performClick()
        // The tap records a third start, whose URL also ends in the H5 car path.
        assertTrue(shadowOf(app).nextStartedActivity.getStringExtra(com.ly.tmcservices.webapp.WebActivity.INTENT_EXTRA_URL)!!.endsWith("car/home/index"))
    }

    @Test
    fun homeRefreshesEveryTwoMinutesWhileShown() {
        // the home's timer counts on RxJava's clock: here the main looper's, which the test moves on
        RxJavaPlugins.setComputationSchedulerHandler { AndroidSchedulers.mainThread() }
        // Trampoline runs io work at once on the thread that schedules it, so the loads finish
        // without another thread.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        try {
            TestSession.login()
            val host = TestSession.start(androidx.appcompat.app.AppCompatActivity::class.java)
            val home = HomeFragment()
            host.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
            TestSession.waitUntil("counts") { home.viewModel.todoNum.get() > 0 }
            // Zeroing the count means a later 6 can only come from a new load.
            home.viewModel.todoNum.set(0)
            // 119 s is just short of the two-minute mark, so no refresh can have run yet; one more
            // second reaches 120 s.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(119))
            assertEquals(0, home.viewModel.todoNum.get())
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            TestSession.waitUntil("the refresh") { home.viewModel.todoNum.get() == 6 }
        } finally {
            // Resetting in finally gives later tests the default schedulers even when this test
            // fails.
            RxJavaPlugins.reset()
        }
    }

    /**
     * Reads the message centre's current nav destination; called again after a navigation, it
     * returns the new fragment.
     */
    private fun navFragment(activity: MsgCenterActivity): Fragment =
        activity.supportFragmentManager.findFragmentById(R.id.fg_nav_msg_center_activity)!!
            .childFragmentManager.primaryNavigationFragment!!

    @Test
    fun messageCentreListsToDosAndOpensTheApprovalMessages() {
        TestSession.login()
        val activity = open(MsgCenterActivity::class.java, "/home/msg_activity")
        val vm = ViewModelProvider(navFragment(activity)).get(MsgCenterViewModel::class.java)
        // Waits until both the to-do list and approvalMsgDate have values.
        TestSession.waitUntil("to-dos") { vm.liveTodo.value != null && vm.approvalMsgDate.get() != null }
        // two approvals waiting and the train trip to come
        assertEquals(listOf("1", "1", "2"), vm.liveTodo.value!!.map { it.todoListCode })
        assertTrue(vm.isTodoTab.get())

        // The click handler is given the fragment's root view, and idling runs the navigation it
        // queues; after that, the current destination is the approval list.
        vm.onClick(navFragment(activity).requireView())
        shadowOf(Looper.getMainLooper()).idle()
        val list = navFragment(activity) as ApprovalSystemMsgFragment
        // This view model is scoped to the new fragment and is a separate instance from vm.
        val listVm = ViewModelProvider(list).get(MsgCenterViewModel::class.java)
        TestSession.waitUntil("approval messages") { !listVm.liveMsgList.value.isNullOrEmpty() }
        assertEquals("AP20001", listVm.liveMsgList.value!![0].relateNo)
    }

    @Test
    fun messageCentreListsTheOrderMessagesByProduct() {
        TestSession.login()
        val activity = open(MsgCenterActivity::class.java, "/home/msg_activity")
        val vm = ViewModelProvider(navFragment(activity)).get(MsgCenterViewModel::class.java)
        vm.onOrderMsgClick(navFragment(activity).requireView())
        shadowOf(Looper.getMainLooper()).idle()
        // The cast fails if the click did not navigate to the order messages.
        val orders = ViewModelProvider(navFragment(activity) as OrdersMsgFragment).get(OrderMsgViewModel::class.java)
        // the first tab: zhangwei's flight order messages
        TestSession.waitUntil("flight order messages") { !orders.liveFlightMsgList.value.isNullOrEmpty() }
        assertEquals(listOf("F501"), orders.liveFlightMsgList.value!!.map { it.relateNo })
    }

    @Test
    fun aSpokenTaskIsRecordedWithItsVoiceNote() {
        TestSession.login()
        val activity = open(RecordActivity::class.java, "/home/record_activity")
        // The task count before saving is the index the new task will have in the store.
        val tasks = StubServer.store().tasks.size
        // the city comes back from the H5 city list through RxBus
        RxBus.send(TripCityH5Param().apply { param = TripCityH5Param.Param().apply { cityName = "上海"; cityId = "321" } })
        activity.viewModel.description().set("拜访客户")
        // the voice button held and let go: the recognizer stand-in hears the spoken text
        SpeechRecognizer.speak("下午三点拜访客户")
        val button = activity.findViewById<View>(R.id.ll_bottom)
        // MotionEvent.obtain with down time, event time, x, y and meta state all 0 makes a bare
        // press at the view's origin, dispatched straight to the button.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        TestSession.waitUntil("speech") { activity.viewModel.voiceText().get() == "下午三点拜访客户" }
        // The release is sent only after the recognized text has arrived.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))

        activity.mToolbar.menu.performIdentifierAction(R.id.save_record, 0)
        TestSession.waitUntil("saved") { activity.isFinishing }
        // The saved task is nested under wait, then under itemResponseDTO.
        val task = StubServer.store().tasks[tasks].getAsJsonObject("wait").getAsJsonObject("itemResponseDTO")
        // The content saved is the typed description, not the recognized sentence.
        assertEquals("拜访客户", task.get("content").asString)
    }

    @Test
    fun theTripMapCentresOnTheHotel() {
        // the trip card opens the map with the hotel's name and place (doubles)
        val intent = TestSession.intentOf("/home/map_activity", "hotel" to "上海静安悦居酒店")
            .putExtra("lat", 31.2286).putExtra("lng", 121.4452)
        val activity = TestSession.start(ShowMapActivity::class.java, intent)
        assertEquals("上海静安悦居酒店", activity.findViewById<TextView>(com.ly.tmcservices.R.id.tv_center_title_toolbar).text)
        val map = activity.findViewById<MapView>(R.id.map_amap_fragment).map
        // A 1e-4 delta allows for rounding in the map's camera target.
        assertEquals(31.2286, map.cameraPosition.target.latitude, 1e-4)
        assertEquals(121.4452, map.cameraPosition.target.longitude, 1e-4)
    }
}
