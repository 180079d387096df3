/*
 * Keeps a flight trip card binding, with its root as the item view.
 */
package app.home.trip

import com.chad.library.adapter.base.BaseViewHolder
import com.ly.tmc.home.databinding.CardTripContentFlightBinding

class TripFlightCardViewHolder(val binding: CardTripContentFlightBinding) : BaseViewHolder(binding.root)
