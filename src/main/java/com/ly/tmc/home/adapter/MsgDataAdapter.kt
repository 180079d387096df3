/*
 * Shows one category of messages in a swipeable list, where the category passed to the constructor
 * picks a single layout for every row. Callers replace the contents through updateData. A single
 * swipe delegate shared by all rows records which rows are open so that opening one row closes the
 * others. Each row's delete button calls deleteItem, which sends a delete request with the token
 * read at construction. The row is removed only after the server confirms the delete.
 */
package com.ly.tmc.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.module.home.core.BR
import app.api.TripApiClient
import com.blankj.utilcode.util.LogUtils
import com.ly.tmc.home.databinding.ItemApprovalMsgBinding
import com.ly.tmc.home.databinding.ItemOrdersMsgBinding
import com.ly.tmc.home.databinding.ItemSystemMsgBinding
import com.ly.tmc.home.persistence.req.DeleteMsgReq
import com.ly.tmc.home.persistence.rsp.MsgDeleteRsp
import com.ly.tmc.home.persistence.rsp.MsgListRsp
import com.ly.tmcservices.database.LocalDatabaseHelper
import com.ly.tmcservices.network.IHttpCallBack
import com.ly.tmcservices.widgets.BGASwipeItemLayout
import com.qualerel.netframe.entity.JsonResponse

class MsgDataAdapter(type: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Only this value picks the layout, since getItemViewType is not overridden and
     * onCreateViewHolder ignores viewType.
     */
    private val mType: Int = type
    private var data: MutableList<MsgListRsp.MsgPageQueryDetailDTOS>? = mutableListOf()
    /**
     * The token is read once, when the adapter is built, and falls back to an empty string when no
     * token entity is stored; deletes sent later reuse this value.
     */
    private val token = LocalDatabaseHelper.getTokenDao().queryTokenEntity()?.token ?: ""

    /** 记录处于打开状态的 item **/
    private val openItemList = arrayListOf<BGASwipeItemLayout>()

    companion object {
        /**
         * 审批
         */
        const val MSG_TYPE_APPROVAL = 1

        /**
         * 订单
         */
        const val MSG_TYPE_ORDER = 2
    }

    class ApprovalViewHolder(val binding: ItemApprovalMsgBinding) :
        RecyclerView.ViewHolder(binding.root)

    class SystemViewHolder(val binding: ItemSystemMsgBinding) :
        RecyclerView.ViewHolder(binding.root)

    class OrderViewHolder(val binding: ItemOrdersMsgBinding) :
        RecyclerView.ViewHolder(binding.root)


    /**
     * The same delegate instance is attached to every bound row, so all rows share openItemList.
     */
    private val delegate = object : BGASwipeItemLayout.BGASwipeItemLayoutDelegate {
        override fun onBGASwipeItemLayoutStartOpen(swipeItemLayout: BGASwipeItemLayout?) {
            // 关闭其他条目
            closeSwipe()
        }

        /** item完全展开时触发 **/
        override fun onBGASwipeItemLayoutOpened(swipeItemLayout: BGASwipeItemLayout?) {
            // 关闭其他条目
            closeSwipe()
            // closeSwipe runs first, so after this add the list holds only the row that has just
            // opened.
            swipeItemLayout?.let { openItemList.add(it) }
        }

        override fun onBGASwipeItemLayoutClosed(swipeItemLayout: BGASwipeItemLayout?) {
            // Removing a layout that is not in the list leaves it unchanged.
            openItemList.remove(swipeItemLayout)
        }

    }

    /**
     * A null list counts as empty and shows no rows.
     */
    override fun getItemCount(): Int = data?.size ?: 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        var item = data?.get(position)
        // A new callback is built on every bind; after it starts the delete it also closes the
        // open rows at once, without waiting for the server reply.
        val callback = object : ItemDeleteCallback {
            override fun onDeleteItem(item: MsgListRsp.MsgPageQueryDetailDTOS) {
                deleteItem(item, position)
                closeSwipe()
            }
        }
        // Each branch sets the item on its own binding variable; executePendingBindings applies it
        // right away, so a recycled row shows the new item in this frame.
        if (holder is ApprovalViewHolder) {
            holder.binding.setVariable(BR.approvalEntity, item)
            holder.binding.executePendingBindings()
            holder.binding.callback = callback
            holder.binding.swipeLayout.delegate = delegate
        } else if (holder is OrderViewHolder) {
            holder.binding.setVariable(BR.orderEntity, item)
            holder.binding.executePendingBindings()
            holder.binding.callback = callback
            holder.binding.swipeLayout.delegate = delegate
        } else if (holder is SystemViewHolder) {
            holder.binding.setVariable(BR.systemEntity, item)
            holder.binding.executePendingBindings()
            holder.binding.callback = callback
            holder.binding.swipeLayout.delegate = delegate
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        // A value of 1 gives approval rows and 2 gives order rows; any other value falls through
        // to the system layout.
        when (mType) {
            MSG_TYPE_APPROVAL -> {
                viewHolder = ApprovalViewHolder(
                    ItemApprovalMsgBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            MSG_TYPE_ORDER -> {
                viewHolder =
                    OrderViewHolder(
                        ItemOrdersMsgBinding.inflate(
                            LayoutInflater.from(parent.context),
                            parent,
                            false
                        )
                    )
            }
            else -> {
                viewHolder =
                    SystemViewHolder(
                        ItemSystemMsgBinding.inflate(
                            LayoutInflater.from(parent.context),
                            parent,
                            false
                        )
                    )
            }
        }
        return viewHolder
    }

    /**
     * 更新数据
     */
    fun updateData(list: List<MsgListRsp.MsgPageQueryDetailDTOS>?) {
        // A null list keeps the current rows, but the view is still told the whole data set
        // changed.
        list?.let {
            // The elements are copied into the adapter's own list, so later changes to the
            // caller's list do not reach the adapter.
            data?.clear()
            data?.addAll(it)
        }
        notifyDataSetChanged()
    }

    /**
     * 删除某条消息
     */
    private fun deleteItem(item: MsgListRsp.MsgPageQueryDetailDTOS?, position: Int) {
        // Nothing is sent when the bound item is null.
        if (item == null) {
            return
        }
        val req = DeleteMsgReq(
            token = token,
            messageType = item.messageType,
            messageId = item.messageId
        )
        TripApiClient.deleteMsgById(req, object : IHttpCallBack {
            override fun onSuccess(response: JsonResponse) {
                val rsp = response.getResponseBody(MsgDeleteRsp::class.java)
                // Only a response data value of 1 removes the row; any other value leaves the list
                // as it was.
                if (rsp.data == 1) {
                    // Looks up the item's current index, since the bound position may be stale
                    // by the time the response arrives.
                    val index = data?.indexOf(item) ?: -1
                    if (index >= 0) {
                        data?.removeAt(index)
                        notifyItemRemoved(index)
                        // Rebinds every row after the removed one so each callback captures its new
                        // index. For example, with 5 items and a delete at 2, 4 remain and rows 2–3
                        // are rebound. This keeps the bound positions current.
                        notifyItemRangeChanged(index, (data?.size ?: index) - index)
                    }
                }
            }

            override fun onFailed(error: String) {
                // A failed request is only logged, so the row stays in the list.
                LogUtils.e("删除消息 item $error")
            }
        })
    }

    /**
     * 关闭所有已打开的item
     */
    private fun closeSwipe() {
        // Every row still recorded as open is closed with its animation.
        openItemList.forEach {
            it.closeWithAnim()
        }
        // The list is cleared after the loop, so it is empty whenever closeSwipe returns.
        openItemList.clear()
    }

    /**
     * Item 回调
     */
    interface ItemDeleteCallback {
        /**
         * itemView 删除按钮
         */
        fun onDeleteItem(item: MsgListRsp.MsgPageQueryDetailDTOS)
    }
}
