package com.ly.tmc.home.viewmodel

import android.app.Application
import android.os.Bundle
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.AndroidViewModel
import androidx.navigation.Navigation
import app.api.TripApiClient
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.ly.tmc.home.R
import com.ly.tmc.home.adapter.MsgDataAdapter
import com.ly.tmc.home.persistence.req.MsgListReq
import com.ly.tmc.home.persistence.req.TodoListReq
import com.ly.tmc.home.persistence.rsp.MsgCountRsp
import com.ly.tmc.home.persistence.rsp.MsgListRsp
import com.ly.tmc.home.persistence.rsp.TodoListRsp
import com.ly.tmcservices.base.SingleLiveEvent
import com.ly.tmcservices.database.LocalDatabaseHelper
import com.ly.tmcservices.network.IHttpCallBack
import com.ly.tmcservices.network.req.TokenReq
import com.ly.tmcservices.widgets.LoadExceptionLayout.LoadState
import com.qualerel.netframe.entity.JsonResponse

/**
 * The message centre: the to-do tab (pages of to-dos) and the notice tab (approval, order and
 * system messages with their unread counts and latest dates), and the approval or system message
 * list opened from it. Message types of the server: 1 system, 2 order, 3 approval.
 */
class MsgCenterViewModel(application: Application) : AndroidViewModel(application) {

    val isTodoTab = ObservableBoolean(true)
    val hasMorePage = ObservableBoolean(false)
    val isLoading = SingleLiveEvent<Boolean>()
    val isRefreshing = SingleLiveEvent<Boolean>()
    val isLoadingMore = SingleLiveEvent<Boolean>()

    val liveTodo = SingleLiveEvent<List<TodoListRsp.TodoResponseDTOS>>()
    val todoState = ObservableField<LoadState>()

    val tmcMsgNum = ObservableInt()
    val orderMsgNum = ObservableInt()
    val approvalMsgNum = ObservableInt()
    val tmcMsgDate = ObservableField<String>()
    val orderMsgDate = ObservableField<String>()
    val approvalMsgDate = ObservableField<String>()

    /** Messages of the approval or system list and its state. */
    val liveMsgList = SingleLiveEvent<MutableList<MsgListRsp.MsgPageQueryDetailDTOS>>()
    val sysState = ObservableField<LoadState>()

    private val token = LocalDatabaseHelper.getTokenDao().queryTokenEntity()?.token ?: ""
    private val pageSize = 10
    private var todoPage = 1
    private val todoList = mutableListOf<TodoListRsp.TodoResponseDTOS>()
    private var msgType = 0
    private var msgPage = 1
    private val msgList = mutableListOf<MsgListRsp.MsgPageQueryDetailDTOS>()

    /** First page of the to-dos. */
    fun queryTodoList() {
        isLoading.value = true
        refreshTodo()
    }

    /** Unread counts and the latest message of each type. */
    fun queryMsgInfo() {
        TripApiClient.queryUnreadMsgCount(TokenReq(token), object : IHttpCallBack {
            override fun onFailed(error: String) {
                LogUtils.e("queryUnreadMsgCount $error")
            }

            override fun onSuccess(response: JsonResponse) {
                val rsp = response.getResponseBody(MsgCountRsp::class.java)
                rsp.getNoReadCountDTOS()?.forEach {
                    when (it.messageType) {
                        1 -> tmcMsgNum.set(it.count)
                        2 -> orderMsgNum.set(it.count)
                        3 -> approvalMsgNum.set(it.count)
                    }
                }
            }
        })
        latestDate(1, tmcMsgDate)
        latestDate(2, orderMsgDate)
        latestDate(3, approvalMsgDate)
    }

    private fun latestDate(type: Int, date: ObservableField<String>) {
        val req = MsgListReq(token, 1, 1, 1, 0)
        req.messageType = type
        TripApiClient.queryMsgList(req, object : IHttpCallBack {
            override fun onFailed(error: String) {
                LogUtils.e("queryMsgList $error")
            }

            override fun onSuccess(response: JsonResponse) {
                val rsp = response.getResponseBody(MsgListRsp::class.java)
                date.set(rsp.msgPageQueryDetailDTOS?.firstOrNull()?.dateTime ?: "")
            }
        })
    }

    /** Pull to refresh: the to-dos again from page 1, and the counts. */
    fun refresh() {
        refreshTodo()
        queryMsgInfo()
    }

    private fun refreshTodo() {
        TripApiClient.queryTodoList(TodoListReq(token, 1, pageSize), object : IHttpCallBack {
            override fun onFailed(error: String) {
                ToastUtils.showShort(error)
                todoState.set(LoadState.SERVER_ERROR)
                stopLoading()
            }

            override fun onSuccess(response: JsonResponse) {
                val rsp = response.getResponseBody(TodoListRsp::class.java)
                todoList.clear()
                todoList.addAll(rsp.todoResponseDTOS ?: emptyList())
                todoPage = 1
                showTodo(rsp.totalNum)
            }
        })
    }

    /** The next page of to-dos. */
    fun loadMore() {
        TripApiClient.queryTodoList(TodoListReq(token, todoPage + 1, pageSize), object : IHttpCallBack {
            override fun onFailed(error: String) {
                ToastUtils.showShort(error)
                stopLoading()
            }

            override fun onSuccess(response: JsonResponse) {
                val rsp = response.getResponseBody(TodoListRsp::class.java)
                todoList.addAll(rsp.todoResponseDTOS ?: emptyList())
                todoPage += 1
                showTodo(rsp.totalNum)
            }
        })
    }

    private fun showTodo(total: Int) {
        liveTodo.value = ArrayList(todoList)
        hasMorePage.set(todoList.size < total)
        todoState.set(if (todoList.isEmpty()) LoadState.NO_DATA_MESSAGE else LoadState.SUCCESS)
        stopLoading()
    }

    private fun stopLoading() {
        isLoading.value = false
        isRefreshing.value = false
        isLoadingMore.value = false
    }

    /**
     * First page of the approval (MsgDataAdapter.MSG_TYPE_APPROVAL) or system messages of the list
     * screen.
     */
    fun queryMsgList(type: Int) {
        msgType = if (type == MsgDataAdapter.MSG_TYPE_APPROVAL) 3 else 1
        msgPage = 1
        msgList.clear()
        loadMsgPage()
    }

    fun loadMoreMsg() {
        msgPage += 1
        loadMsgPage()
    }

    private fun loadMsgPage() {
        val req = MsgListReq(token, msgPage, pageSize, 1, 0)
        req.messageType = msgType
        TripApiClient.queryMsgList(req, object : IHttpCallBack {
            override fun onFailed(error: String) {
                ToastUtils.showShort(error)
                sysState.set(LoadState.SERVER_ERROR)
                stopLoading()
            }

            override fun onSuccess(response: JsonResponse) {
                val rsp = response.getResponseBody(MsgListRsp::class.java)
                msgList.addAll(rsp.msgPageQueryDetailDTOS ?: emptyList())
                hasMorePage.set(rsp.totalPage > msgPage)
                liveMsgList.value = msgList
                sysState.set(if (msgList.isEmpty()) LoadState.NO_DATA_MESSAGE else LoadState.SUCCESS)
                stopLoading()
            }
        })
    }

    /** Approval messages. */
    fun onClick(view: View) = openList(view, R.id.nav_to_approve_fg, MsgDataAdapter.MSG_TYPE_APPROVAL)

    /** System messages. */
    fun onTmcMsgClick(view: View) = openList(view, R.id.nav_to_system_fg, 0)

    /** Order messages. */
    fun onOrderMsgClick(view: View) {
        Navigation.findNavController(view).navigate(R.id.nav_to_orders_fg)
    }

    /** Customer service messages: none are kept apart, the system messages show. */
    fun onSettingItemTwoClick(view: View) = onTmcMsgClick(view)

    private fun openList(view: View, action: Int, type: Int) {
        val args = Bundle()
        args.putInt("msg_type", type)
        Navigation.findNavController(view).navigate(action, args)
    }
}
