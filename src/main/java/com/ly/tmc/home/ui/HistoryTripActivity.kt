/*
 * Shows the history trip list with pull-to-refresh and load-more, and leaves all loading to
 * HistoryTripViewModel. Refresh and load-more gestures call the view model. Its refreshOK and
 * loadMoreOK flags tell the refresh layout when to stop its indicators. The list is requested
 * again each time the activity starts.
 */
package com.ly.tmc.home.ui

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.alibaba.android.arouter.facade.annotation.Route
import com.ly.tmc.home.R
import com.ly.tmc.home.databinding.ActivityHistoryTripBinding
import com.ly.tmc.home.viewmodel.HistoryTripViewModel
import com.ly.tmcservices.base.BaseToolbarActivity
import com.ly.tmcservices.databinding.LayoutToolbarBaseBinding
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

@Route(path = "/home/history_trip_activity")
class HistoryTripActivity : BaseToolbarActivity() {
    private lateinit var binding: ActivityHistoryTripBinding
    private lateinit var viewModel: HistoryTripViewModel

    override fun initToolbarBinding(): LayoutToolbarBaseBinding {
        // Sets the content view and assigns the lateinit binding. onCreate reads binding later, so
        // this must have run before those lines.
        binding= DataBindingUtil.setContentView(this,R.layout.activity_history_trip)
        binding.lifecycleOwner = this
        return binding.layoutToolbar
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val name = this.resources.getString(R.string.str_history_trip)
        setCenterTitle(name)

        viewModel = ViewModelProviders.of(this).get(HistoryTripViewModel::class.java)
        binding.vm=viewModel
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                viewModel.getMoreHistoryTrip()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel.getHistoryTripList()
            }
        })
        // A false value leaves the refresh indicator running; only true finishes it.
        viewModel.refreshOK.observe(this, Observer<Boolean> { state -> if (state) binding.refreshLayout.finishRefresh() })
        viewModel.loadMoreOK.observe(this, Observer<Boolean> { state -> if (state) binding.refreshLayout.finishLoadMore() })
    }

    override fun getPageName(): String {
        return "sl_lishixingcheng" }

    override fun onStart() {
        super.onStart()
        // Requests the list again on every start, including the first one after onCreate and each
        // return to the screen.
        viewModel.getHistoryTripList()
    }
}
