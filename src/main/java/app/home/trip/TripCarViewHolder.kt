/*
 * Keeps a car trip card binding, with its root as the item view.
 */
package app.home.trip

import com.chad.library.adapter.base.BaseViewHolder
import com.ly.tmc.home.databinding.CardTripContentCarBinding

class TripCarViewHolder(val binding: CardTripContentCarBinding) : BaseViewHolder(binding.root)
