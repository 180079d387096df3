package com.ly.tmc.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ly.tmc.home.databinding.SectionHistoryTripBinding
import com.ly.tmc.home.databinding.TripCardCarBinding
import com.ly.tmc.home.databinding.TripCardFlightBinding
import com.ly.tmc.home.databinding.TripCardHotelBinding
import com.ly.tmc.home.databinding.TripCardIntFlightBinding
import com.ly.tmc.home.databinding.TripCardIntHotelBinding
import com.ly.tmc.home.databinding.TripCardTaskBinding
import com.ly.tmc.home.databinding.TripCardTrainBinding
import com.ly.tmc.home.model.HistoryTripSectionEntity
import com.ly.tmc.home.persistence.rsp.HistoryTripListRsp

/**
 * Mixes date headers and trip cards in one list. A card's view type is its cardType. Headers and
 * unknown types get 0, which falls to HeaderHolder.
 */
class HistoryTripAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * cardType values used as view types. Each needs a branch in both onCreateViewHolder and
     * onBindViewHolder. None may be 0, which is reserved for headers.
     */
    companion object {
        // 机票,酒店,任务,火车
        const val TASK = 6
        const val FLIGHT = 1
        const val HOTEL = 3
        const val TRAIN = 4

        // 国际机票，国际酒店，汽车订单
        const val INT_FLIGHT = 2
        const val INT_HOTEL = 10
        const val CAR = 5
    }

    /**
     * Only an isOfficial value of exactly "1" binds as official. Any other value, including null,
     * binds as not official.
     */
    private val TYPE_BIZ = "1"
    private var data: List<HistoryTripSectionEntity>? = null

    /**
     * Redraws the whole list: the view model hands over the same list each time, cleared and
     * refilled, so rows may have been added, removed or replaced anywhere.
     */
    fun updateData(list: List<HistoryTripSectionEntity>) {
        data = list
        notifyDataSetChanged()

    }

    override fun getItemCount(): Int {
        return data?.let { it.size } ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        val item = data?.let { it[position] }

        // Header rows and rows without a card both return 0, so they inflate a HeaderHolder.
        return if (item == null || item.isHeader) 0 else item.t?.cardType ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            INT_HOTEL -> IntHotelHolder(TripCardIntHotelBinding.inflate(layoutInflater, parent, false))
            FLIGHT -> FlightHolder(TripCardFlightBinding.inflate(layoutInflater, parent, false))
            INT_FLIGHT -> IntFlightHolder(TripCardIntFlightBinding.inflate(layoutInflater, parent, false))
            HOTEL -> HotelHolder(TripCardHotelBinding.inflate(layoutInflater, parent, false))
            TRAIN -> TrainHolder(TripCardTrainBinding.inflate(layoutInflater, parent, false))
            CAR -> CarHolder(TripCardCarBinding.inflate(layoutInflater, parent, false))
            TASK -> TaskHolder(TripCardTaskBinding.inflate(layoutInflater, parent, false))
            else -> HeaderHolder(SectionHistoryTripBinding.inflate(layoutInflater, parent, false))

        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = data?.let { it[position] }
        // Headers bind only their date text. Their entity is still passed on, so the card branch
        // below runs if t is set.
        if (item?.isHeader == true) {
            (holder as HeaderHolder).binding.dateStr = item.header
        }
        item?.let { entity ->
            entity.t?.let { cardItem ->

                val isOfficial = cardItem.isOfficial == TYPE_BIZ
                // Each cast relies on the view type coming from the same cardType at this
                // position. The international and task bindings keep public fields under their
                // variable names, so they are set through their setters: a plain assignment would
                // write the field without a rebind and leave a recycled card showing the last one.
                when (cardItem.cardType) {

                    INT_HOTEL -> (holder as IntHotelHolder).binding.let {
                        it.setIsOfficial(isOfficial)
                        it.setHotel(cardItem.intlHotelOrderRedisAppResponseDTO)
                    }
                    FLIGHT -> (holder as FlightHolder).binding.let {
                        it.isOfficial = isOfficial
                        it.flight = cardItem.flightOrderRedisAppResponseDTO
                        // The flight card shows only the first segment. It is null when the
                        // segment list is null or empty.
                        it.segment = cardItem.flightOrderRedisAppResponseDTO?.flightSegments?.let { list ->
                            list.firstOrNull()
                        }
                    }

                    INT_FLIGHT -> (holder as IntFlightHolder).binding.let {
                        it.setIsOfficial(isOfficial)
                        it.setFlight(cardItem.intFlightOrderRedisAppResponseDTO)
                    }

                    HOTEL -> (holder as HotelHolder).binding.let {
                        it.isOfficial = isOfficial
                        it.hotel = cardItem.hotelOrderRedisAppResponseDTO
                    }

                    TRAIN -> (holder as TrainHolder).binding.let {
                        it.isOfficial = isOfficial
                        it.train = cardItem.trainOrderRedisAppResponseDTO
                    }

                    CAR -> (holder as CarHolder).binding.let {
                        it.isOfficial = isOfficial
                        it.car = cardItem.carOrderRedisAppResponseDTO
                    }

                    // The task card binds the whole card rather than an order DTO, and it has no
                    // isOfficial flag.
                    TASK -> (holder as TaskHolder).binding.let {
                        it.setCard(cardItem)
                        inflateTask(it, cardItem)
                    }
                }

            }
        }
    }

    /**
     * Files with fileType 1 are voice clips. If there are several, the last one wins; with none, the
     * voice fields are cleared. All other files go to the photo grid, and a null fileUrl is added as
     * the text "null".
     */
    private fun inflateTask(binding: TripCardTaskBinding, card: HistoryTripListRsp.AppItineraryGroups.CardDTOS?) {
        val photos = arrayListOf<String>()
        binding.setVoiceLength(null)
        binding.setVoiceDes(null)
        binding.setVoiceUrl(null)
        card?.itineraryFiles?.forEach {
            if (it.fileType == 1) {
                binding.setVoiceLength("     ${it.voiceSecond}")
                binding.setVoiceDes(it.voiceDesc)
                binding.setVoiceUrl(it.fileUrl)
            } else {
                photos.add("${it.fileUrl}")
            }
        }
        // The photo list is rebuilt on every bind and is empty when the card has no files.
        binding.photoLayout.setData(photos)
        binding.photoLayout.setDelegate(PhotoPreviewDelegate())
    }

    class HeaderHolder(val binding: SectionHistoryTripBinding) : RecyclerView.ViewHolder(binding.root)

    class FlightHolder(val binding: TripCardFlightBinding) : RecyclerView.ViewHolder(binding.root)

    class IntFlightHolder(val binding: TripCardIntFlightBinding) : RecyclerView.ViewHolder(binding.root)

    class HotelHolder(val binding: TripCardHotelBinding) : RecyclerView.ViewHolder(binding.root)

    class IntHotelHolder(val binding: TripCardIntHotelBinding) : RecyclerView.ViewHolder(binding.root)

    class TrainHolder(val binding: TripCardTrainBinding) : RecyclerView.ViewHolder(binding.root)

    class CarHolder(val binding: TripCardCarBinding) : RecyclerView.ViewHolder(binding.root)

    class TaskHolder(val binding: TripCardTaskBinding) : RecyclerView.ViewHolder(binding.root)


}
