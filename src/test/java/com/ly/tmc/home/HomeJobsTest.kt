package com.ly.tmc.home

import androidx.lifecycle.ViewModelProvider
import com.ly.tmc.home.persistence.rsp.TripListRsp
import com.ly.tmc.home.viewmodel.HistoryTripViewModel
import com.ly.tmc.home.viewmodel.HomeViewModel
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stub.server.StubServer

/**
 * The home jobs of a signed-in user against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            StubServer.start()
        }
    }

    @Test
    fun homeLoadsTheTripsToComeWithTheCounts() {
        TestSession.login()
        // the home screen's model, as HomeFragment makes it and refreshes it when it shows
        val vm = HomeViewModel(RuntimeEnvironment.getApplication())
        vm.refresh()
        TestSession.waitUntil("trips") { !vm.list.isNullOrEmpty() && vm.todoNum.get() > 0 && vm.hasCar.value != null }
        // zhangwei's trips to come: tomorrow a flight and a hotel, the day after a train and a task
        val cards = vm.list!!.map { it.type }
        assertEquals(listOf(1, 2, 3, 5, 1, 2, 7, 9), cards.take(8))
        val flight = vm.list!![2].obj as TripListRsp.GroupResponseDTO.Item.WaitDTO
        assertEquals("1501", flight.flightOrderResponseDTO!!.appSegmentInfoResponseDTOList!![0].flightNo)
        // two approvals waiting and four trips to come; order messages unread
        assertEquals(6, vm.todoNum.get())
        assertTrue(vm.orderMsgCount.get() > 0)
        // the product entries: this company books flights, hotels, trains and cars
        assertEquals(true, vm.hasFlight.value)
        assertEquals(true, vm.hasCar.value)
    }

    @Test
    fun historyTripsListThePastTripsByDay() {
        TestSession.login()
        val history = Robolectric.buildActivity(
            com.ly.tmc.home.ui.HistoryTripActivity::class.java, TestSession.intentOf("/home/history_trip_activity")
        ).setup().get()
        val vm = ViewModelProvider(history).get(HistoryTripViewModel::class.java)
        TestSession.waitUntil("history") { !vm.data.get().isNullOrEmpty() }
        val rows = vm.data.get()!!
        // a week ago a flight, a month ago a car: each under its day's header
        assertEquals(listOf(true, false, true, false), rows.map { it.isHeader })
        assertEquals(1, rows[1].t!!.cardType)
        assertEquals(5, rows[3].t!!.cardType)
    }
}
