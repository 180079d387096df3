/*
 * Keeps a task trip card binding, with its root as the item view.
 */
package app.home.trip

import com.chad.library.adapter.base.BaseViewHolder
import com.ly.tmc.home.databinding.CardTripContentTaskBinding

class TripTaskViewHolder(val binding: CardTripContentTaskBinding) : BaseViewHolder(binding.root)
