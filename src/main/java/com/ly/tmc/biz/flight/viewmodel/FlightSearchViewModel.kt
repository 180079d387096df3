/*
 * Holds the flight search form state and starts the screens that fill it in. isNumTab selects
 * between a search by flight number and a search by city pair, and init sets the starting values.
 * chooseDate opens a calendar on the current dateStr and writes the picked time back to it.
 * searchFlight sends only the active tab's fields, plus the date, to the list destination. The
 * city methods record in chooseCityType which city is being picked before they open the picker, so
 * the code that handles the picked city can tell which field to fill.
 */
package com.ly.tmc.biz.flight.viewmodel

import android.app.Application
import android.os.Bundle
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.navigation.Navigation
import com.blankj.utilcode.util.TimeUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.ly.tmc.biz.R
import com.ly.tmcservices.calendar.TmcCalendarPicker
import java.util.Calendar

class FlightSearchViewModel(application: Application) :
    AndroidViewModel(application) {

    val isNumTab = ObservableBoolean()

    val flightNO = ObservableField<String>()
    val startCity = ObservableField<String>()
    val endCity = ObservableField<String>()
    val dateStr = ObservableField<String>()
    // 0: picking the start city, 1: picking the end city
    var chooseCityType = 0

    init {
        flightNO.set("")
        startCity.set("上海")
        endCity.set("北京")
        // The date is stored in TimeUtils' default text pattern, and chooseDate parses it back
        // with that same pattern.
        dateStr.set(TimeUtils.getNowString())
        isNumTab.set(true)
    }

    fun chooseDate(view: View) {
        val calendar = Calendar.getInstance().also {
            it.setTimeInMillis(TimeUtils.string2Millis(dateStr.get()))
        }
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        TmcCalendarPicker(view.context!!, 4).apply {
            setFlightConfig(true, "选择日期")
            // Calendar.MONTH is zero-based, so a March date gives 2 here and is passed as 3.
            setFlightDefaultDate(year, month + 1, day)
            setCallback(object : TmcCalendarPicker.ISingleDateCallback {
                override fun onSelectedSingle(time: Long) {
                    super.onSelectedSingle(time)
                    dateStr.set(TimeUtils.millis2String(time))
                }
            })
        }.show()
    }

    fun searchFlight(view: View) {
        val bundle = Bundle()
        // Only the active tab's fields go into the bundle, so the list screen receives either
        // flightNo or the two cities, never both.
        if (isNumTab.get()) {
            bundle.putString("flightNo", flightNO.get())
        } else {
            bundle.putString("startCity", startCity.get())
            bundle.putString("endCity", endCity.get())
        }
        bundle.putString("dateStr", dateStr.get())
        Navigation.findNavController(view)
            .navigate(R.id.nav_to_list_fg, bundle)
    }

    fun chooseStartCity() {
        // This must be set before navigating, because the picked city is matched to a field only
        // through this value.
        chooseCityType = 0
        ARouter.getInstance().build("/biz/pick_flight_city_activity").navigation()
    }

    fun chooseEndCity() {
        chooseCityType = 1
        ARouter.getInstance().build("/biz/pick_flight_city_activity").navigation()
    }

}
