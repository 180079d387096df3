/*
 * Shows the user's flight or train itineraries and, when one is tapped, searches AMap for the
 * matching airport terminal or railway station. After ARouter injects listType, isTake and
 * employeeId, listType picks the title, the page name, the list query in ListViewModel and the
 * adapter mode. A tap builds a search keyword and poi runs an asynchronous POI search. The first
 * hit's city, address, name and coordinates are added to a CarFlightItemEvent or
 * CarTrainItemEvent, which is posted on RxBus before the activity closes. An empty result shows a
 * toast and keeps the page open.
 */
package com.ly.tmc.biz.list.activity

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.blankj.utilcode.util.ToastUtils
import com.ly.tmc.biz.R
import com.ly.tmc.biz.databinding.ActivityAirStationListBinding
import com.ly.tmc.biz.list.adapter.AirStationListAdapter
import com.ly.tmc.biz.list.persistence.rsp.AirStationListRsp
import com.ly.tmc.biz.list.viewmodel.ListViewModel
import com.ly.tmcservices.base.BaseToolbarActivity
import com.ly.tmcservices.bus.RxBus
import com.ly.tmcservices.bus.events.CarFlightItemEvent
import com.ly.tmcservices.bus.events.CarTrainItemEvent
import com.ly.tmcservices.databinding.LayoutToolbarBaseBinding

@Route(path = "/biz/air_station_activity")
class AirStationListActivity : BaseToolbarActivity(),
    AirStationListAdapter.IAirStationItemCallback {
    private lateinit var binding: ActivityAirStationListBinding

    /**
     * Any value other than LIST_TYPE_FLIGHT is treated as train everywhere in this class.
     */
    @Autowired
    @JvmField
    var listType = LIST_TYPE_FLIGHT

    /**
     * When true, the arrival side (end port or to-station) is searched; otherwise the departure
     * side is.
     */
    @Autowired
    @JvmField
    var isTake = false

    /**
     * Read through toString in onCreate, so a null value reaches queryList as the text "null".
     */
    @Autowired
    @JvmField
    var employeeId: String? = ""

    companion object {
        const val LIST_TYPE_FLIGHT = 0
        const val LIST_TYPE_TRAIN = 1
    }

    override fun getPageName(): String {
        return if (listType == LIST_TYPE_FLIGHT) {
            "sl_flightList"
        } else {
            "sl_stationList"
        }
    }

    /**
     * Inflates the layout with data binding and keeps it in binding, which onCreate reads later;
     * only the toolbar sub-binding goes back to the base class.
     */
    override fun initToolbarBinding(): LayoutToolbarBaseBinding {
        binding =
            DataBindingUtil.setContentView(
                this,
                R.layout.activity_air_station_list
            )
        binding.lifecycleOwner = this
        return binding.layoutToolbar
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs after super.onCreate, so anything the base onCreate reads from the
        // Autowired fields still sees their defaults.
        ARouter.getInstance().inject(this)
        setCenterTitle(if (listType == LIST_TYPE_FLIGHT) "我的航班" else "我的车次")
        val viewModel = ViewModelProviders.of(this)[ListViewModel::class.java]
        binding.vm = viewModel
        viewModel.queryList(listType, employeeId.toString())
        val adapter = AirStationListAdapter(listType)
        // The adapter reports taps back through onClickFlight and onClickTrain.
        adapter.setItemCallback(this)
        viewModel.adapter = adapter
    }

    override fun onClickFlight(flight: AirStationListRsp.FlightItineraryItem) {
        // "机场" is added only when the port name lacks it: city 上海, port 虹桥, terminal T2 gives
        // "上海虹桥机场T2航站楼". A null port or terminal is concatenated as "null".
        var keyWord =
            if (isTake) flight.endCityName + (if (flight.endPort?.contains("机场") == true) flight.endPort else flight.endPort + "机场") + flight.endTerminal + "航站楼"
            else flight.startCityName + (if (flight.startPort?.contains("机场") == true) flight.startPort else flight.startPort + "机场") + flight.startTerminal + "航站楼"
        poi(
            keyWord,
            POI_TYPE_AIRPORT,
            flightBean = flight
        )
    }

    override fun onClickTrain(train: AirStationListRsp.TrainItineraryItem) {
        // For example, toStation "杭州东" with isTake true gives "杭州东站".
        var keyWord = if (isTake) train.toStation + "站" else train.fromStation + "站"
        poi(
            keyWord,
            POI_TYPE_TRAIN_STATION,
            trainBean = train
        )
    }

    /**兴趣点*/
    private val POI_TYPE_AIRPORT = "150104"  //（机场相关）
    private val POI_TYPE_TRAIN_STATION = "150200"  //（火车站）

    /**
     * @param keyWord    查询字符串
     * @param poiType    poi查询类型
     */
    private fun poi(
        keyWord: String,
        poiType: String,
        flightBean: AirStationListRsp.FlightItineraryItem? = null,
        trainBean: AirStationListRsp.TrainItineraryItem? = null
    ) {
        // The city argument is empty, and only page 1 with at most 10 results is requested; just
        // the first result is used.
        val query = PoiSearch.Query(keyWord, poiType, "")
        query.pageSize = 10
        query.pageNum = 1
        val poiSearch = PoiSearch(this, query)
        val message =
            if (listType == LIST_TYPE_FLIGHT) {
                "机场位置数据获取失败，请稍后重试!"
            } else {
                "车站位置数据获取失败，请稍后重试!"
            }
        poiSearch.setOnPoiSearchListener(object : PoiSearch.OnPoiSearchListener {
            // The code argument is ignored; success is judged only by a non-empty pois list.
            override fun onPoiSearched(result: PoiResult?, code: Int) {
                if (result != null && result.pois != null && result.pois.isNotEmpty()) {
                    val poiItem = result.pois?.get(0)
                    if (poiItem == null) {
                        ToastUtils.showShort(message)
                        return
                    }
                    // The branch follows listType, not which bean was passed, so the !! depends on
                    // the click handler for that list type having supplied the bean.
                    if (listType == LIST_TYPE_FLIGHT) {
                        // The event is built from the itinerary, then the POI fields are set; send
                        // runs inside apply, so receivers get the completed event.
                        flightEvent(flightBean!!).apply {
                            cityName = poiItem.cityName
                            cityCode = poiItem.cityCode
                            address = poiItem.snippet
                            name = poiItem.title
                            latitude = poiItem.latLonPoint.latitude.toString()
                            longitude = poiItem.latLonPoint.longitude.toString()
                            RxBus.send(this)
                        }
                    } else {
                        trainEvent(trainBean!!).apply {
                            cityName = poiItem.cityName
                            cityCode = poiItem.cityCode
                            address = poiItem.snippet
                            name = poiItem.title
                            latitude = poiItem.latLonPoint.latitude.toString()
                            longitude = poiItem.latLonPoint.longitude.toString()
                            RxBus.send(this)
                        }
                    }
                    // The page closes only after the event has been sent; the failure paths leave
                    // it open.
                    finish()
                } else {
                    ToastUtils.showShort(message)
                }
            }

            override fun onPoiItemSearched(item: PoiItem?, code: Int) {
            }
        })
        //异步搜索
        poiSearch.searchPOIAsyn()
    }

    /**
     * Arguments are positional, so their order must match the CarFlightItemEvent constructor; note
     * that the start port code comes after the start port, which is the reverse of the end fields.
     */
    private fun flightEvent(item: AirStationListRsp.FlightItineraryItem): CarFlightItemEvent {
        return CarFlightItemEvent(
            item.flightNo,
            item.acrossDays,
            item.airlineCompany,
            item.endCityName,
            item.endPortCode,
            item.endPort,
            item.endTerminal,
            item.planBeginDate,
            item.planEndDate,
            item.startCityName,
            item.startPort,
            item.startPortCode,
            item.startTerminal,
            item.threeDaysLater
        )
    }

    /**
     * The same positional matching applies to the CarTrainItemEvent constructor.
     */
    private fun trainEvent(item: AirStationListRsp.TrainItineraryItem): CarTrainItemEvent {
        return CarTrainItemEvent(
            item.fromStation,
            item.toStation,
            item.planBeginDate,
            item.planEndDate,
            item.trainNo,
            item.threeDaysLater,
            item.acrossDays
        )
    }
}
