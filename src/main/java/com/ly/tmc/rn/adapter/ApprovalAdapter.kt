package com.ly.tmc.rn.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ly.tmc.rn.databinding.ItemTripCardApprovalBinding
import com.ly.tmcservices.bus.RxBus
import com.ly.tmcservices.database.user.ApprovalEntity

/**
 * Lists the approved travel orders as cards (item_trip_card_approval) when trip control is on; the
 * card's button picks the order for the RN page.
 */
class ApprovalAdapter(private val trips: List<ApprovalEntity.ThirdApprovalOrderResponsDTOS>) :
    RecyclerView.Adapter<ApprovalAdapter.Holder>() {

    private var callback: IApproveItemClickCallback? = null

    class Holder(val binding: ItemTripCardApprovalBinding) : RecyclerView.ViewHolder(binding.root)

    internal fun bindListener(listener: IApproveItemClickCallback) {
        this.callback = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(ItemTripCardApprovalBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.binding.adapter = this
        holder.binding.bean = trips[position]
        holder.binding.executePendingBindings()
    }

    override fun getItemCount(): Int = trips.size

    /** Posts the picked order on RxBus, where the bridge module answers JS, then closes the sheet. */
    fun onActionClick(bean: ApprovalEntity.ThirdApprovalOrderResponsDTOS?) {
        if (bean != null) {
            RxBus.send(bean)
        }
        callback?.onItemClicked()
    }
}
