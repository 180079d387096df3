/*
 * Shows flights found either by flight number or by date and city pair, and turns a tapped flight
 * into a located FlightItemEvent. The view model is created in onCreate, then bound and queried in
 * onCreateView. Its flightList and isLoading values drive the adapter refresh and a loading
 * dialog. A tap must pass a date check; then poi looks up the terminal with an asynchronous POI
 * search. The first result fills the event, which goes out on RxBus before the host activity
 * finishes.
 */
package com.ly.tmc.biz.flight.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.blankj.utilcode.constant.TimeConstants
import com.blankj.utilcode.util.TimeUtils
import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.blankj.utilcode.util.ToastUtils
import com.ly.tmc.biz.databinding.FragmentFlightListBinding
import com.ly.tmc.biz.flight.SearchFlightActivity
import com.ly.tmc.biz.flight.adapter.FlightListAdapter
import com.ly.tmc.biz.flight.persistence.rsp.FlightListRsp
import com.ly.tmc.biz.flight.viewmodel.FlightListViewModel
import com.ly.tmcservices.base.BaseFragment
import com.ly.tmcservices.bus.RxBus
import com.ly.tmcservices.bus.events.FlightItemEvent
import com.ly.tmcservices.widgets.LoadingDialog
import java.text.SimpleDateFormat
import java.util.Locale

class FlightListFragment : BaseFragment() {

    companion object

    /**
     * 按航站楼搜索位置，回传航班事件后关闭页面
     */
    private fun poi(bean: FlightListRsp.FlightItemBean) {
        // The host must be SearchFlightActivity. Its isTake flag picks the arrival terminal when
        // true and the departure terminal otherwise; the keyword is the airport name, then the
        // terminal code, then the 航站楼 suffix.
        val activity = activity as SearchFlightActivity
        val keyword = if (activity.isTake == true) {
            bean.endAirportChineseName + bean.endTerminalCode + "航站楼"
        } else {
            bean.startAirportChineseName + bean.startTerminalCode + "航站楼"
        }
        val query = PoiSearch.Query(keyword, "150104", "")
        query.pageSize = 10 // 设置每页最多返回多少条poiitem
        query.pageNum = 1 //设置查询页码
        val poiSearch = PoiSearch(context, query)
        poiSearch.setOnPoiSearchListener(object : PoiSearch.OnPoiSearchListener {
            override fun onPoiItemSearched(poiItem: PoiItem?, rCode: Int) {
                // 回调无需实现
            }

            override fun onPoiSearched(poiResult: PoiResult?, rCode: Int) {
                // A missing or empty result ends with a toast, and no event is sent.
                if (null == poiResult || null == poiResult.pois || poiResult.pois.isEmpty()) {
                    ToastUtils.showShort("航班列表的位置数据获取失败，请稍后重试！")
                    return;
                }
                val poiItem = poiResult.pois?.get(0)
                if (null == poiItem) {
                    ToastUtils.showShort("航班列表的位置数据获取失败，请稍后重试！")
                    return;
                }
                // The event copies the flight fields first, then takes city, address, name and
                // coordinates from the first POI, with the coordinates stored as strings.
                val event = item2event(bean)
                event.cityName = poiItem.cityName
                event.cityCode = poiItem.cityCode
                event.address = poiItem.snippet
                event.name = poiItem.title
                event.latitude = poiItem.latLonPoint.latitude.toString()
                event.longitude = poiItem.latLonPoint.longitude.toString()
                RxBus.send(event)
                getActivity()?.finish()
            }
        }) // 设置数据返回的监听器
        poiSearch.searchPOIAsyn() // 开始搜索
    }

    /**
     * 构造事件
     */
    private fun item2event(bean: FlightListRsp.FlightItemBean): FlightItemEvent {
        // Arguments are positional, so their order must match the FlightItemEvent constructor.
        return FlightItemEvent(
            bean.airCompanyCode, bean.airCompanyChineseShortName, bean.airCompanyType,
            bean.startAirportCode, bean.startAirportChineseName, bean.startTerminalCode,
            bean.endAirportCode, bean.endAirportChineseName, bean.endTerminalCode,
            bean.flightNo, bean.depTime, bean.arrTime, bean.depDate, bean.arrDate,
            bean.planeType, bean.threeDaysLater
        )
    }

    private var viewModel: FlightListViewModel? = null

    /**
     * Sets the host title and makes its back button pop the fragment stack instead of closing the
     * screen.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val activity = activity as SearchFlightActivity
        activity.setCenterTitle("航班列表")
        activity.popUp(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onCreateView, so viewModel is already set when the binding receives it.
        viewModel = ViewModelProviders.of(this).get(FlightListViewModel::class.java)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding: FragmentFlightListBinding = FragmentFlightListBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this
        binding.vm = viewModel
        // 初始化 数据
        val flightNum = arguments?.getString("flightNo")
        val flightDate = arguments?.getString("dateStr")
        val startCity = arguments?.getString("startCity")
        val goCity = arguments?.getString("endCity")

        // 绑定数据
        viewModel?.flightList?.let {
            val callback = object : FlightListAdapter.IFlightItemCallback {
                override fun onItemClick(bean: FlightListRsp.FlightItemBean) {
                    val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

                    // A flight with no departure date is ignored on tap.
                    val dateStr = bean.depDate ?: return
                    // days is the departure date minus now, in whole days. A value of 3 or more is
                    // refused, so 2 passes and 3 is stopped; past dates give negative values and
                    // pass.
                    val days = TimeUtils.getTimeSpanByNow(dateStr, sdf, TimeConstants.DAY)
                    if (days >= 3) {
                        ToastUtils.showShort("预约叫车仅提供提前三天预约,当前航班不在可预约时间段");
                        return
                    }
                    poi(bean)
                }
            }
            // The adapter is built over the same flightList that is observed below, so a change
            // only needs notifyDataSetChanged.
            binding.adapter = FlightListAdapter(it, callback)
        }
        // 查询航班列表
        viewModel?.let {
            // An empty or absent flight number falls back to the city search.
            if (flightNum.isNullOrEmpty()) {
                it.queryWithCity(flightDate?:"", startCity ?: "", goCity ?: "")
            } else {
                it.queryWithNum(flightNum, flightDate ?: "")
            }
            it.flightList.observe(this, Observer { data->
                binding.adapter?.notifyDataSetChanged()
            })
            // One dialog is made per created view, and isLoading shows or hides it.
            val loading = LoadingDialog(activity!!)
            it.isLoading.observe(this, LoadingObserver(loading))
        }
        return binding.root
    }

    override fun getPageName(): String {
        return "sl_flightList"
    }
}
