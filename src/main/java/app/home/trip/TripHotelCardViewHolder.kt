/*
 * Keeps a hotel trip card binding, with its root as the item view.
 */
package app.home.trip

import com.chad.library.adapter.base.BaseViewHolder
import com.ly.tmc.home.databinding.CardTripContentHotelBinding

class TripHotelCardViewHolder(val binding: CardTripContentHotelBinding) : BaseViewHolder(binding.root)
