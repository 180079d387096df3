/*
 * Shows one kind of trip row, chosen once by listType: flights when it equals
 * AirStationListActivity.LIST_TYPE_FLIGHT, and trains otherwise. updateData replaces both lists
 * from a response and redraws. getItemCount, onCreateViewHolder and onBindViewHolder all use the
 * same isFlight test, so the holder type matches the list being counted. The click listener reads
 * the callback at tap time, so the callback may be set before or after the data.
 */
package com.ly.tmc.biz.list.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ly.tmc.biz.databinding.ItemFlightAirStationListBinding
import com.ly.tmc.biz.databinding.ItemTrainAirStationListBinding
import com.ly.tmc.biz.list.activity.AirStationListActivity
import com.ly.tmc.biz.list.persistence.rsp.AirStationListRsp

/**
 * The flights (listType AirStationListActivity.LIST_TYPE_FLIGHT) or trains of the user's trips to
 * come; the first row carries the tip, and a tapped row goes to the callback.
 */
class AirStationListAdapter(private val listType: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface IAirStationItemCallback {
        fun onClickFlight(flight: AirStationListRsp.FlightItineraryItem)
        fun onClickTrain(train: AirStationListRsp.TrainItineraryItem)
    }

    class FlightHolder(val binding: ItemFlightAirStationListBinding) : RecyclerView.ViewHolder(binding.root)
    class TrainHolder(val binding: ItemTrainAirStationListBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Both lists start empty, so no rows show before the first updateData.
     */
    private var flights: List<AirStationListRsp.FlightItineraryItem> = emptyList()
    private var trains: List<AirStationListRsp.TrainItineraryItem> = emptyList()
    private var callback: IAirStationItemCallback? = null

    fun setItemCallback(callback: IAirStationItemCallback) {
        this.callback = callback
    }

    fun updateData(rsp: AirStationListRsp?) {
        // A null response or a null list becomes an empty list, giving zero rows.
        flights = rsp?.flightItineraryItems ?: emptyList()
        trains = rsp?.trainItineraryItems ?: emptyList()
        notifyDataSetChanged()
    }

    private val isFlight: Boolean get() = listType == AirStationListActivity.LIST_TYPE_FLIGHT

    /**
     * For example, a flight adapter given 3 flights and 5 trains shows 3 rows. The trains are kept
     * but never shown.
     */
    override fun getItemCount(): Int = if (isFlight) flights.size else trains.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (isFlight) FlightHolder(ItemFlightAirStationListBinding.inflate(inflater, parent, false))
        else TrainHolder(ItemTrainAirStationListBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FlightHolder) {
            val flight = flights[position]
            holder.binding.flight = flight
            // Only position 0 shows the tip. A recycled holder gets showTip set back to false when
            // it is bound at any other position.
            holder.binding.showTip = position == 0
            // A fresh listener is set on each bind, so a tap always reports the item now shown in
            // the row.
            holder.binding.root.setOnClickListener { callback?.onClickFlight(flight) }
            // Applies the bindings now rather than on the next frame, so a recycled row does not
            // briefly show its previous item.
            holder.binding.executePendingBindings()
        } else if (holder is TrainHolder) {
            val train = trains[position]
            holder.binding.train = train
            holder.binding.showTip = position == 0
            holder.binding.root.setOnClickListener { callback?.onClickTrain(train) }
            holder.binding.executePendingBindings()
        }
    }
}
