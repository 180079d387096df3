package com.ly.tmc.orders

import androidx.databinding.DataBindingUtil
import com.ly.tmc.R
import com.ly.tmc.home.TestSession
import com.ly.tmc.home.TestSession.intentOf
import com.ly.tmc.main.ui.MainActivity
import com.ly.tmc.orders.databinding.FragmentOrdersBinding
import com.ly.tmcservices.webapp.WebActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The orders tab: each of its four rows opens the H5 order list of its own product in the web screen. */
@RunWith(RobolectricTestRunner::class)
class OrdersTabTest {
    /** The main screen is closed after each test, so its home does not bind again in the next one. */
    @After
    fun closeScreens() = TestSession.closeScreens()

    @Test
    fun eachRowOpensItsH5OrderList() {
        TestSession.login()
        val main = TestSession.start(MainActivity::class.java, intentOf("/main/main_activity"))
        main.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bnv_main).selectedItemId = R.id.menu_orders_main
        val b: FragmentOrdersBinding = DataBindingUtil.getBinding(main.supportFragmentManager.findFragmentByTag("orders")!!.requireView())!!
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (app.nextStartedActivity != null) { }
        // the rows as the layout lists them under their titles: flight, train, hotel, car orders
        val products = (1..4).map {
            (b.root as android.view.ViewGroup).getChildAt(it).performClick()
            val web = app.nextStartedActivity
            assertEquals(WebActivity::class.java.name, web.component!!.className)
            val url = web.getStringExtra(WebActivity.INTENT_EXTRA_URL)!!
            assertEquals(url, true, url.contains("itinerary/myOrderRoot/myOrder?product="))
            url.substringAfter("product=")
        }
        assertEquals(listOf("flight", "train", "hotel", "car"), products)
    }
}
