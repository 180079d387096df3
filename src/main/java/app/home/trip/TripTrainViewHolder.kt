/*
 * Keeps a train trip card binding, with its root as the item view.
 */
package app.home.trip

import com.chad.library.adapter.base.BaseViewHolder
import com.ly.tmc.home.databinding.CardTripContentTrainBinding

class TripTrainViewHolder(val binding: CardTripContentTrainBinding) : BaseViewHolder(binding.root)
