/*
 * Keeps a hotel trip content binding, with its root as the item view.
 */
package app.home.trip

import com.chad.library.adapter.base.BaseViewHolder
import com.ly.tmc.home.databinding.CardTripContentHotelBinding

class TripHotelViewHolder(val binding: CardTripContentHotelBinding) : BaseViewHolder(binding.root)
