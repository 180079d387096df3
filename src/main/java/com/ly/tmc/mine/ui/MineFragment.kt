package com.ly.tmc.mine.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.ly.tmc.mine.R
import com.ly.tmc.mine.databinding.FragmentMineBinding
import com.ly.tmc.mine.viewmodel.MineViewModel
import com.ly.tmcservices.base.BaseFragment
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

/**
 * The mine tab: the user's card, finance, approvals, services and the entries to user info, share
 * card, settings and feedback; pulled down, or shown again, it asks for the numbers anew.
 */
class MineFragment : BaseFragment() {

    private lateinit var viewModel: MineViewModel
    private lateinit var binding: FragmentMineBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(MineViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMineBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this
        binding.vm = viewModel
        binding.layoutToolbar.centerTitleTextView.text = getString(R.string.str_mine)
        binding.refreshLayout.setOnRefreshListener(OnRefreshListener { viewModel.refresh() })
        viewModel.refreshOK.observe(this, Observer { binding.refreshLayout.finishRefresh() })
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        viewModel.refresh()
    }

    override fun getPageName(): String = "sl_wode"
}
