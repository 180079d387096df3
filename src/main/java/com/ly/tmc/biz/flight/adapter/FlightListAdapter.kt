package com.ly.tmc.biz.flight.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.ly.tmc.biz.databinding.ItemFlightListBinding
import com.ly.tmc.biz.flight.persistence.rsp.FlightListRsp

/**
 * The flights found, read from the list's live value at each bind (the owner calls
 * notifyDataSetChanged when it changes); a tapped flight goes to the callback.
 */
class FlightListAdapter(
    private val flights: LiveData<List<FlightListRsp.FlightItemBean>?>,
    private val callback: IFlightItemCallback
) : RecyclerView.Adapter<FlightListAdapter.FlightHolder>() {

    interface IFlightItemCallback {
        fun onItemClick(bean: FlightListRsp.FlightItemBean)
    }

    class FlightHolder(val binding: ItemFlightListBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = flights.value?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FlightHolder =
        FlightHolder(ItemFlightListBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: FlightHolder, position: Int) {
        holder.binding.bean = flights.value?.get(position)
        holder.binding.callback = callback
        holder.binding.executePendingBindings()
    }
}
