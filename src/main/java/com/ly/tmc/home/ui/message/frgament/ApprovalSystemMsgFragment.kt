/*
 * Shows one list of approval or system messages from a MsgCenterViewModel that belongs to this
 * fragment. onCreate makes the view model and reads msgType from the navigation arguments, and
 * onCreateView relies on both: it binds the view model and a MsgDataAdapter, observes the list and
 * the two loading flags, hooks refresh and load-more to the view model, then asks for the first
 * page. onActivityCreated sets the host activity's title from msgType.
 */
package com.ly.tmc.home.ui.message.frgament

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.ly.tmc.home.R
import com.ly.tmc.home.adapter.MsgDataAdapter
import com.ly.tmc.home.databinding.FragmentApprovalSystemMsgBinding
import com.ly.tmc.home.ui.message.MsgCenterActivity
import com.ly.tmc.home.viewmodel.MsgCenterViewModel
import com.ly.tmcservices.base.BaseFragment
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

/**
 * The approval or system messages of the message centre (msg_type MsgDataAdapter.MSG_TYPE_APPROVAL
 * or another), with pull to refresh and paging; the toolbar's back goes up to the centre.
 */
class ApprovalSystemMsgFragment : BaseFragment() {

    private var viewModel: MsgCenterViewModel? = null
    private var binding: FragmentApprovalSystemMsgBinding? = null
    private var msgType = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so each instance of the fragment has its own view model, kept
        // across configuration changes.
        viewModel = ViewModelProviders.of(this).get(MsgCenterViewModel::class.java)
        // An empty Bundle is handed over when there are no arguments, so fromBundle never gets
        // null.
        msgType = ApprovalSystemMsgFragmentArgs.fromBundle(arguments ?: Bundle()).msgType
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val bind = FragmentApprovalSystemMsgBinding.inflate(inflater, container, false)
        // Lets LiveData bound in the layout update the views.
        bind.lifecycleOwner = this
        bind.vm = viewModel
        bind.adapter = MsgDataAdapter(msgType)
        binding = bind
        viewModel?.liveMsgList?.observe(this, Observer { bind.adapter?.updateData(it) })
        // Only a false value ends the spinner; a true one leaves it running.
        viewModel?.isRefreshing?.observe(this, Observer { if (!it) bind.refreshLayout.finishRefresh() })
        viewModel?.isLoadingMore?.observe(this, Observer { if (!it) bind.refreshLayout.finishLoadMore() })
        // A pull to refresh asks again for the first page of the same msgType.
        bind.refreshLayout.setOnRefreshListener(OnRefreshListener { viewModel?.queryMsgList(msgType) })
        bind.refreshLayout.setOnLoadMoreListener(OnLoadMoreListener { viewModel?.loadMoreMsg() })
        // Runs on each view creation, so coming back to the fragment loads the list again.
        viewModel?.queryMsgList(msgType)
        return bind.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (activity as MsgCenterActivity).apply {
            popUp()
            setCenterTitle(
                getString(
                    if (msgType == MsgDataAdapter.MSG_TYPE_APPROVAL) R.string.str_message_approval_alert
                    else R.string.str_message_alert
                )
            )
        }
    }

    /**
     * The same page name as the order message pages.
     */
    override fun getPageName(): String = "sl_xxzx"
}
