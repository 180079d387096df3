/*
 * Shows the orders tab: it inflates the layout, binds a fragment-scoped OrdersViewModel and sets
 * the toolbar title. The bound layout and view model handle the order entries.
 */
package com.ly.tmc.orders.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.ly.tmc.orders.R
import com.ly.tmc.orders.databinding.FragmentOrdersBinding
import com.ly.tmc.orders.viewmodel.OrdersViewModel
import com.ly.tmcservices.base.BaseFragment

/**
 * 订单标签页：机票、火车票、酒店、用车订单，各自打开 H5 订单列表
 */
class OrdersFragment : BaseFragment() {

    override fun getPageName(): String = "sl_dingdan"

    private lateinit var binding: FragmentOrdersBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentOrdersBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this
        // Scoped to this fragment, the view model survives view recreation for as long as the
        // fragment lives.
        binding.vm = ViewModelProvider(this).get(OrdersViewModel::class.java)
        binding.toolbarBase.centerTitleTextView.setText(R.string.str_tab_orders)
        return binding.root
    }
}
