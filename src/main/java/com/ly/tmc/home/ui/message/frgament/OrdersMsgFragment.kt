/*
 * Shows order messages as six tabbed pages in a ViewPager. Each OrderPageFragment reads its
 * position from its arguments and picks by it a LiveData list plus a first-page call and a
 * next-page call from one OrderMsgViewModel, which belongs to the parent fragment and so is shared
 * by all pages. Positions 0 to 5 stand for flight, international flight, hotel, international
 * hotel, train and car, in the same order as TITLES; PAGES, TITLES and the branches of the when
 * have to stay in step.
 */
package com.ly.tmc.home.ui.message.frgament

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.ly.tmc.home.adapter.MsgDataAdapter
import com.ly.tmc.home.databinding.FragmentOrderVpMsgBinding
import com.ly.tmc.home.databinding.FragmentOrdersMsgBinding
import com.ly.tmc.home.persistence.rsp.MsgListRsp
import com.ly.tmc.home.ui.message.MsgCenterActivity
import com.ly.tmc.home.viewmodel.OrderMsgViewModel
import com.ly.tmcservices.base.BaseFragment
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

/**
 * The order messages of the message centre: one page per product (flight, international flight,
 * hotel, international hotel, train, car), the tabs in that order, sharing one OrderMsgViewModel.
 */
class OrdersMsgFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val bind = FragmentOrdersMsgBinding.inflate(inflater, container, false)
        // With this behaviour only the shown page is resumed; the state adapter may destroy pages
        // that are off screen and rebuild them later from saved state.
        bind.viewPager.adapter = object : FragmentStatePagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            // Must not exceed TITLES.size, or getPageTitle runs out of the array's bounds.
            override fun getCount(): Int = PAGES
            override fun getItem(position: Int): Fragment = OrderPageFragment.newInstance(position)
            // Position 2 gives "酒店", the page that loads hotel messages.
            override fun getPageTitle(position: Int): CharSequence = TITLES[position]
        }
        // autoRefresh false: the tabs are not rebuilt when the adapter reports a change.
        bind.tabLayout.setupWithViewPager(bind.viewPager, false)
        return bind.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (activity as MsgCenterActivity).popUp()
    }

    override fun getPageName(): String = "sl_xxzx"

    /** One product's order messages. */
    class OrderPageFragment : BaseFragment() {

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
            // Falls back to page 0, the flight messages, when there are no arguments.
            val page = arguments?.getInt(PAGE) ?: 0
            // requireParentFragment makes all six pages share the view model of OrdersMsgFragment;
            // it throws IllegalStateException when this fragment has no parent fragment.
            val vm = ViewModelProviders.of(requireParentFragment()).get(OrderMsgViewModel::class.java)
            val bind = FragmentOrderVpMsgBinding.inflate(inflater, container, false)
            val adapter = MsgDataAdapter(MsgDataAdapter.MSG_TYPE_ORDER)
            bind.lifecycleOwner = this
            bind.vm = vm
            bind.adapter = adapter
            val list: MutableLiveData<MutableList<MsgListRsp.MsgPageQueryDetailDTOS>>
            val first: () -> Unit
            val more: () -> Unit
            // Positions 0 to 4 each have a branch; 5 and any larger number go to car.
            when (page) {
                0 -> { list = vm.liveFlightMsgList; first = { vm.getFlightMsgList() }; more = { vm.getMoreFlightMsg() } }
                1 -> { list = vm.liveIntFlightMsgList; first = { vm.getIntFlightMsgList() }; more = { vm.getMoreIntFlightMsg() } }
                2 -> { list = vm.liveHotelMsgList; first = { vm.getHotelMsgList() }; more = { vm.getMoreHotelMsg() } }
                3 -> { list = vm.liveIntHotelMsgList; first = { vm.getIntHotelMsgList() }; more = { vm.getMoreIntHotelMsg() } }
                4 -> { list = vm.liveTrainMsgList; first = { vm.getTrainMsgList() }; more = { vm.getMoreTrainMsg() } }
                else -> { list = vm.liveCarMsgList; first = { vm.getCarMsgList() }; more = { vm.getMoreCarMsg() } }
            }
            list.observe(this, Observer { adapter.updateData(it) })
            // One isRefreshing for all pages; each change of its value, true or false, ends both
            // the refresh and the load-more animation of this page.
            vm.isRefreshing.observe(this, Observer {
                bind.refreshLayout.finishRefresh()
                bind.refreshLayout.finishLoadMore()
            })
            bind.refreshLayout.setOnRefreshListener(OnRefreshListener { first() })
            bind.refreshLayout.setOnLoadMoreListener(OnLoadMoreListener { more() })
            // Runs on each view creation, so a page that the state adapter rebuilt queries its
            // first page again.
            first()
            return bind.root
        }

        override fun getPageName(): String = "sl_xxzx"

        companion object {
            /**
             * The page is kept in the arguments so it is back when the system rebuilds the
             * fragment.
             */
            fun newInstance(page: Int) = OrderPageFragment().apply {
                arguments = Bundle().apply { putInt(PAGE, page) }
            }
        }
    }

    companion object {
        /**
         * Six pages, one per entry of TITLES.
         */
        private const val PAGES = 6
        private val TITLES = arrayOf("机票", "国际机票", "酒店", "国际酒店", "火车票", "用车")
        /**
         * The argument key read in onCreateView.
         */
        private const val PAGE = "page"
    }
}
