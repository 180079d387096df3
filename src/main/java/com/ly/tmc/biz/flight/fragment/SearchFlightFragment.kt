/*
 * Drives the flight search screen with a FlightSearchViewModel scoped to this fragment. It binds
 * the model to the layout and keeps the tab bar and the model's isNumTab flag in step. It also
 * fills the start or end city from city-pick events arriving on RxBus. The subscription lives from
 * onCreate to onDestroy, so it keeps updating the model while the view is gone, for example on the
 * back stack. onActivityCreated sets the host's centre title and calls popUp(true) on it, which
 * requires the host to be a SearchFlightActivity.
 */
package com.ly.tmc.biz.flight.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.tabs.TabLayout
import com.ly.tmc.biz.databinding.FragmentSearchFlightBinding
import com.ly.tmc.biz.flight.SearchFlightActivity
import com.ly.tmc.biz.flight.viewmodel.FlightSearchViewModel
import com.ly.tmcservices.base.BaseFragment
import com.ly.tmcservices.bus.RxBus
import com.ly.tmcservices.bus.events.PickFlightCityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * The flight search: by flight number or between two cities (picked on the flight city screen,
 * which answers through RxBus) on a day; searching opens the flight list.
 */
class SearchFlightFragment : BaseFragment() {

    private lateinit var viewModel: FlightSearchViewModel
    private var disposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(FlightSearchViewModel::class.java)
        // Events may be posted from any thread and are handled on the main thread. chooseCityType
        // 0 fills the start city, and any other value fills the end city.
        disposable = RxBus.toObservable().observeOn(AndroidSchedulers.mainThread()).subscribe { event ->
            if (event is PickFlightCityEvent) {
                if (viewModel.chooseCityType == 0) viewModel.startCity.set(event.cityName) else viewModel.endCity.set(event.cityName)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = FragmentSearchFlightBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this
        binding.vm = viewModel
        // the first tab searches by flight number, the second between two cities
        binding.tabLayout.getTabAt(if (viewModel.isNumTab.get()) 0 else 1)?.select()
        // The listener is added after the initial tab selection, so restoring the tab does not
        // write isNumTab back. Only later selections update the model.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = viewModel.isNumTab.set(tab.position == 0)
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The cast throws if any other activity hosts this fragment.
        val activity = activity as SearchFlightActivity
        activity.setCenterTitle("航班搜索")
        activity.popUp(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing here ends the RxBus subscription, which otherwise keeps a reference to the
        // view model.
        disposable?.dispose()
    }

    override fun getPageName(): String = "sl_searchFlight"
}
