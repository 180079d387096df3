package com.ly.tmc.home.ui.message.frgament

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.ly.tmc.home.R
import com.ly.tmc.home.adapter.TodoListAdapter
import com.ly.tmc.home.databinding.FragmentMsgCenterBinding
import com.ly.tmc.home.ui.message.MsgCenterActivity
import com.ly.tmc.home.viewmodel.MsgCenterViewModel
import com.ly.tmcservices.base.BaseFragment
import com.ly.tmcservices.widgets.LoadingDialog
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class MessageFragment : BaseFragment() {

    private var viewModel: MsgCenterViewModel? = null
    private var binding: FragmentMsgCenterBinding? = null

    private fun bindVm(mode: MsgCenterViewModel?, bind: FragmentMsgCenterBinding?) {
        //是否为待办tab
        val index = (activity as MsgCenterActivity).tabPosition
        // The flag is set directly here because the tab listener is attached only after the
        // default tab is selected, so that first selection never reaches it.
        mode?.isTodoTab?.set(index == MsgCenterActivity.UI_TYPE_TODO)

        //默认对应的tab
        bind?.tabLayout?.getTabAt(index)?.select()
        //tab切换
        bind?.tabLayout?.addOnTabSelectedListener(TabSelectedListener(mode))

        bind?.todoAdapter = TodoListAdapter()
    }

    private fun initData() {
        //todo数据
        viewModel?.liveTodo?.observe(viewLifecycleOwner, Observer {
            binding?.todoAdapter?.setData(it)
        })
        //loading dialog
        val dialog = LoadingDialog(activity!!)
        dialog.setAutoCancel(true)
        // With auto cancel on, the dialog times out after this range, and the callback below then
        // dismisses it.
        dialog.setTimeOutRange(10L)
        dialog.setCancelCallBack(DismissOnTimeoutCallback(dialog))
        viewModel?.isLoading?.observe(viewLifecycleOwner, LoadingObserver(dialog))
        //刷新
        viewModel?.isRefreshing?.observe(viewLifecycleOwner, Observer {
            // Only false ends the refresh animation; true leaves the refresh layout as it is.
            if (!it) {
                binding?.refreshLayout?.finishRefresh()
            }
        })
        //加载更多
        viewModel?.isLoadingMore?.observe(viewLifecycleOwner, Observer {
            if (!it) {
                binding?.refreshLayout?.finishLoadMore()
            }
        })
    }

// ================
//      生命周期
// ================

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (activity as MsgCenterActivity).apply {
            // popUp(true) makes the toolbar back button finish the whole activity instead of
            // popping a fragment.
            popUp(true)
            setCenterTitle(getString(R.string.str_msg_center))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to this fragment, so it lives as long as the fragment rather
        // than the activity.
        viewModel = ViewModelProviders.of(this).get(MsgCenterViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val bind = FragmentMsgCenterBinding.inflate(inflater, container, false)
        bind.lifecycleOwner = this
        bind.vm = viewModel
        binding = bind

        bindVm(viewModel, bind)
        viewModel?.apply {
            // Both queries start on every view creation, including when the view is recreated.
            queryTodoList()
            queryMsgInfo()
        }

        initData()
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pull-to-refresh and load-more only ask the view model; the observers in initData end the
        // animations.
        binding?.refreshLayout?.setOnRefreshListener(OnRefreshListener { viewModel?.refresh() })
        binding?.refreshLayout?.setOnLoadMoreListener(OnLoadMoreListener { viewModel?.loadMore() })
    }

    override fun onDestroy() {
        super.onDestroy()
        //取消刷新和加载
        binding?.refreshLayout?.finishRefresh()
        binding?.refreshLayout?.finishLoadMore()
    }

    /**
     * This returns the same page name as MsgCenterActivity.
     */
    override fun getPageName(): String {
        return "sl_xxzx"
    }
}
