/*
 * Keeps a flight trip content binding, with its root as the item view.
 */
package app.home.trip

import com.chad.library.adapter.base.BaseViewHolder
import com.ly.tmc.home.databinding.CardTripContentFlightBinding

class TripFlightViewHolder(val binding: CardTripContentFlightBinding) : BaseViewHolder(binding.root)
