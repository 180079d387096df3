/*
 * Binds a mixed list of approval cards and per-product sub-items (flight, hotel, train, car)
 * through BaseMultiItemQuickAdapter, which picks a layout by item type before convert hands each
 * row to its setter. A card shows the approval number, booker, travellers, cities, date ranges,
 * budget and trip days, and its button expands or collapses that card in place through the
 * library's expandable support. The sub-item setters join list fields with "、", look seat or car
 * levels up in fixed code maps, and enable a book button from the adapter's type string and the
 * item's product type. A click on an enabled book button posts the detail object on RxBus and then
 * calls the listener registered through bindListener, if one has been set by then.
 */
package com.ly.tmc.rn.adapter

import android.graphics.drawable.Drawable
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.ly.tmc.rn.R
import com.ly.tmc.rn.entity.ItemCardApproval
import com.ly.tmc.rn.entity.ItemSubApproval
import com.ly.tmcservices.bus.RxBus
import com.ly.tmcservices.database.user.ApprovalEntity

/**
 * Adapter over cards and sub-items; type is only compared with the literals "0", "1", "2", "3",
 * "5", "6", the empty string and null to decide which book buttons are enabled, and any other
 * value leaves them all disabled.
 */
class ApprovalExpandableAdapter(data: List<MultiItemEntity>, val type: String?) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

    /**
     * Registers one layout per view type. The constants must equal what each entity reports as its
     * item type, or convert will not route the row to the matching setter.
     */
    init {
        addItemType(TYPE_CARD, R.layout.item_out_card_approval)
        addItemType(TYPE_FLIGHT, R.layout.item_sub_flight)
        addItemType(TYPE_HOTEL, R.layout.item_sub_hotel)
        addItemType(TYPE_TRAIN, R.layout.item_sub_train)
        addItemType(TYPE_CAR, R.layout.item_sub_car)
    }

    /**
     * Maps flight seatClass codes 1 to 4 to string resources. Any other code looks up to null, and
     * setFlight then clears the level field.
     */
    private val flightSeatLevels = hashMapOf(
        1 to R.string.str_travel_economy_class,
        2 to R.string.str_travel_premium_economy_class,
        3 to R.string.str_travel_business_class,
        4 to R.string.str_travel_first_class
    )
    /**
     * Maps train seat codes 1 to 16 to string resources, with no entry for 12. setTrain skips
     * codes without an entry, so a list holding only 12 shows an empty level field.
     */
    private val trainSeatLevels = hashMapOf(
        1 to R.string.str_travel_senior_soft_sleeper,
        2 to R.string.str_travel_soft_sleeper,
        3 to R.string.str_travel_hard_sleeper,
        4 to R.string.str_travel_soft_seat,
        5 to R.string.str_travel_business_seat,
        6 to R.string.str_travel_special_seat,
        7 to R.string.str_travel_first_class_seat,
        8 to R.string.str_travel_advanced_moving_bed,
        9 to R.string.str_travel_moving_bed,
        10 to R.string.str_travel_hard_seat,
        11 to R.string.str_travel_second_class_seat,
        13 to R.string.str_travel_first_class_sleeper,
        14 to R.string.str_travel_second_class_sleeper,
        15 to R.string.str_travel_private_sleeping_room,
        16 to R.string.str_travel_multifunctional_seat
    )
    /**
     * Maps car level codes 0 to 4 to string resources. Unmapped codes are dropped by setCar
     * instead of being shown.
     */
    private val carLevel = hashMapOf(
        0 to R.string.str_travel_any,
        1 to R.string.str_travel_economical,
        2 to R.string.str_travel_charming,
        3 to R.string.str_travel_business,
        4 to R.string.str_travel_luxury
    )

    /**
     * Dispatches on the holder's view type, which the library set from the item. Each setter
     * checks the item's class again, so when the class does not match nothing is written to the
     * views.
     */
    override fun convert(holder: BaseViewHolder, item: MultiItemEntity?) {
        when (holder.itemViewType) {
            TYPE_CARD -> setCard(item, holder)
            TYPE_FLIGHT -> setFlight(item, holder)
            TYPE_HOTEL -> setHotel(item, holder)
            TYPE_TRAIN -> setTrain(item, holder)
            TYPE_CAR -> setCar(item, holder)
        }
    }

    /**
     * Fills a car sub-item row, but only when the item is an ItemSubApproval wrapping a
     * CarEndorsementDetailDTO. The destination list is written into the from-city view of the car
     * layout.
     */
    private fun setCar(item: MultiItemEntity?, helper: BaseViewHolder) {
        if (item is ItemSubApproval) {
            val obj = item.obj
            if (obj is ApprovalEntity.ThirdApprovalOrderResponsDTOS.CarEndorsementDetailDTO) {
                // Every name gets a "、" appended, even the last one, so the loop below has to trim
                // the tail.
                val toCities = obj.toCities
                val toCityBuilder = StringBuilder()
                if (toCities != null) {
                    for (toCity in toCities) {
                        toCityBuilder.append(toCity.cityName + "、")
                    }
                }
                var toCityStr = toCityBuilder.toString()
                // Walks back from the end over separators and cuts after the last other character.
                // For "Wuhan、Xian、" (length 12), index 11 is '、', index 10 is 'n', so substring(0,
                // 11) gives "Wuhan、Xian". An empty or null list gives length 0 and index -1, and
                // the loop never runs.
                var cityStartIndex = toCityStr.length - 1
                while (cityStartIndex >= 0) {
                    if (toCityStr[cityStartIndex] == '、') {
                        cityStartIndex--
                    } else {
                        toCityStr = toCityStr.substring(0, cityStartIndex + 1)
                        break
                    }
                }
                // Index -1 also covers a string made only of separators, such as names that were
                // all "、", which ends as "".
                if (cityStartIndex < 0) toCityStr = ""
                helper.setText(R.id.tv_from_city_car, toCityStr)
                helper.setText(R.id.tv_from_time_car, obj.departureDate.toString())
                val carType = obj.carType
                val levelBuilder = StringBuilder()
                // Each carType code passes through carLevel. Codes without an entry add nothing,
                // so they leave no stray separator to trim.
                if (carType != null) {
                    for (level in carType) {
                        carLevel[level]?.let {
                            levelBuilder.append(mContext.resources.getString(it) + "、")
                        }
                    }
                }
                var levelStr = levelBuilder.toString()
                var levelStartIndex = levelStr.length - 1
                while (levelStartIndex >= 0) {
                    if (levelStr[levelStartIndex] == '、') {
                        levelStartIndex--
                    } else {
                        levelStr = levelStr.substring(0, levelStartIndex + 1)
                        break
                    }
                }
                if (levelStartIndex < 0) levelStr = ""
                helper.setText(R.id.tv_level_car, levelStr)
                // Traveller names get the same append-then-trim handling as the cities, so three
                // passengers A, B, C display as "A、B、C".
                val passengerList = obj.passengerList
                val builder = StringBuilder()
                if (passengerList != null) {
                    for (passenger in passengerList) {
                        builder.append(passenger.employeeName + "、")
                    }
                }
                var employeeNamesStr = builder.toString()
                var dotIndex = employeeNamesStr.length - 1
                while (dotIndex >= 0) {
                    if (employeeNamesStr[dotIndex] == '、') {
                        dotIndex--
                    } else {
                        employeeNamesStr = employeeNamesStr.substring(0, dotIndex + 1)
                        break
                    }
                }
                if (dotIndex < 0) employeeNamesStr = ""
                helper.setText(R.id.tv_traveler_car, employeeNamesStr)
                // Only crossDomain equal to 1 shows the allow text. Any other value, null
                // included, shows the not-allow text.
                helper.setText(
                    R.id.tv_cross_car,
                    if (obj.crossDomain == 1) R.string.str_travel_allow else R.string.str_travel_not_allow
                )
                helper.setText(
                    R.id.tv_budget_car,
                    "￥" + obj.limitMaxPrice
                )
                val btn = helper.getView<AppCompatButton>(R.id.btn_book_item_car)
                // Car booking is enabled for type "6" and also when type is empty or null. Every
                // other type disables it.
                var bookEnable = false
                when (type) {
                    "6" -> {
                        bookEnable = true
                    }
                    "", null -> {
                        bookEnable = true
                    }
                }
                btn.isEnabled = bookEnable
                // The click listener is attached only when the button is enabled. A disabled
                // button does not deliver clicks, whatever listener an earlier bind of this
                // recycled holder left on it.
                if (bookEnable) {
                    btn.setOnClickListener {
                        // The detail object goes onto the bus before the callback runs, so bus
                        // subscribers receive it first.
                        RxBus.send(obj)
                        callback?.onItemClicked()
                    }
                }
            }
        }
    }

    /**
     * Fills a flight sub-item row for a FlightEndorsementDetailDTO. The row has origin and
     * destination cities, a departure window, a single seat class, travellers, a price limit and
     * an inland or international icon.
     */
    private fun setFlight(item: MultiItemEntity?, helper: BaseViewHolder) {
        if (item is ItemSubApproval) {
            val obj = item.obj
            if (obj is ApprovalEntity.ThirdApprovalOrderResponsDTOS.FlightEndorsementDetailDTO) {
                // Origin cities are joined and trimmed the same way as in setCar. An empty list
                // ends as "".
                val fromCities = obj.fromCities
                val fromCityStrB = StringBuilder()
                if (fromCities != null) {
                    for (fromCity in fromCities) {
                        fromCityStrB.append(fromCity.cityName + "、")
                    }
                }
                var fromCityStr = fromCityStrB.toString()
                var startIndex = fromCityStr.length - 1
                while (startIndex >= 0) {
                    if (fromCityStr[startIndex] == '、') {
                        startIndex--
                    } else {
                        fromCityStr = fromCityStr.substring(0, startIndex + 1)
                        break
                    }
                }
                if (startIndex < 0) fromCityStr = ""
                helper.setText(R.id.tv_from_city_flight, fromCityStr)
                // Destination cities go through the same join-and-trim and are written to their
                // own view.
                val toCities = obj.toCities
                val toCityStrB = StringBuilder()
                if (toCities != null) {
                    for (toCity in toCities) {
                        toCityStrB.append(toCity.cityName + "、")
                    }
                }
                var toCityStr = toCityStrB.toString()
                var toCityStartIndex = toCityStr.length - 1
                while (toCityStartIndex >= 0) {
                    if (toCityStr[toCityStartIndex] == '、') {
                        toCityStartIndex--
                    } else {
                        toCityStr = toCityStr.substring(0, toCityStartIndex + 1)
                        break
                    }
                }
                if (toCityStartIndex < 0) toCityStr = ""
                helper.setText(R.id.tv_to_city_flight, toCityStr)
                // Builds "begin <localized 'to'> end" from the two departure bounds, with spaces
                // around the middle word.
                val startDate = obj.departBeginDate + " " + mContext.resources.getString(R.string.str_travel_to) + " " + obj.departEndDate
                helper.setText(R.id.tv_from_time_flight, startDate)
                // A null seatClass or one missing from flightSeatLevels gives no resource, so
                // this field is cleared.
                val seatClass = flightSeatLevels[obj.seatClass]
                if (seatClass != null) {
                    helper.setText(R.id.tv_level_flight, mContext.resources.getString(seatClass))
                } else {
                    helper.setText(R.id.tv_level_flight, "")
                }

                // Traveller names are joined with "、" and the trailing separators stripped, as in
                // the other setters.
                val passengerList = obj.passengerList
                val builder = StringBuilder()
                if (passengerList != null) {
                    for (passenger in passengerList) {
                        builder.append(passenger.employeeName + "、")
                    }
                }
                var employeeNamesStr = builder.toString()
                var dotIndex = employeeNamesStr.length - 1
                while (dotIndex >= 0) {
                    if (employeeNamesStr[dotIndex] == '、') {
                        dotIndex--
                    } else {
                        employeeNamesStr = employeeNamesStr.substring(0, dotIndex + 1)
                        break
                    }
                }
                if (dotIndex < 0) employeeNamesStr = ""
                helper.setText(R.id.tv_traveler_flight, employeeNamesStr)
                helper.setText(R.id.tv_budget_flight, "￥" + obj.limitPrice)
                // productType 0 picks the inland icon. Every other value, not just 1, picks the
                // international one.
                helper.setImageResource(R.id.iv_icon_flight, if (obj.productType == 0) R.drawable.ic_flight_inland else R.drawable.ic_flight_international)
                val btn = helper.getView<AppCompatButton>(R.id.btn_book_item_flight)
                var bookEnable = false
                // Type "0" enables booking for any flight, "2" only when productType is 1, and "1"
                // only when productType is 0. Unlike car and train, an empty or null type leaves
                // flight booking disabled.
                when (type) {
                    "0" -> {
                        bookEnable = true
                    }
                    "2" -> {
                        if (obj.productType == 1) {
                            bookEnable = true
                        }
                    }
                    "1" -> {
                        if (obj.productType == 0) {
                            bookEnable = true
                        }
                    }
                }
                btn.isEnabled = bookEnable
                // The listener is attached only in the enabled case. A click sends the flight
                // detail on RxBus and then notifies the callback.
                if (bookEnable) {
                    btn.setOnClickListener {
                        RxBus.send(obj)
                        callback?.onItemClicked()
                    }
                }
            }
        }
    }

    /**
     * Fills a hotel sub-item row for a HotelEndorsementDetailDTO. The destination cities are
     * written into the layout's from-city view.
     */
    private fun setHotel(item: MultiItemEntity?, helper: BaseViewHolder) {
        if (item is ItemSubApproval) {
            val obj = item.obj
            if (obj is ApprovalEntity.ThirdApprovalOrderResponsDTOS.HotelEndorsementDetailDTO) {
                val toCities = obj.toCities
                val toCityStrB = StringBuilder()
                if (toCities != null) {
                    for (toCity in toCities) {
                        toCityStrB.append(toCity.cityName + "、")
                    }
                }
                var toCityStr = toCityStrB.toString()
                var toCityStartIndex = toCityStr.length - 1
                while (toCityStartIndex >= 0) {
                    if (toCityStr[toCityStartIndex] == '、') {
                        toCityStartIndex--
                    } else {
                        toCityStr = toCityStr.substring(0, toCityStartIndex + 1)
                        break
                    }
                }
                if (toCityStartIndex < 0) toCityStr = ""
                helper.setText(R.id.tv_from_city_hotel, toCityStr)
                // Check-in and check-out are each a window, shown as "begin <to> end" with the
                // localized middle word.
                val checkInBeginDate = obj.checkInBeginDate + " " + mContext.resources.getString(R.string.str_travel_to) + " " + obj.checkInEndDate
                helper.setText(R.id.tv_check_date_hotel, checkInBeginDate)
                val checkOutBeginDate = obj.checkOutBeginDate + " " + mContext.resources.getString(R.string.str_travel_to) + " " + obj.checkOutEndDate
                helper.setText(R.id.tv_leave_date_hotel, checkOutBeginDate)
                // Traveller names use the same append-then-trim join as the other setters.
                val passengerList = obj.passengerList
                val builder = StringBuilder()
                if (passengerList != null) {
                    for (passenger in passengerList) {
                        builder.append(passenger.employeeName + "、")
                    }
                }
                var employeeNamesStr = builder.toString()
                var dotIndex = employeeNamesStr.length - 1
                while (dotIndex >= 0) {
                    if (employeeNamesStr[dotIndex] == '、') {
                        dotIndex--
                    } else {
                        employeeNamesStr = employeeNamesStr.substring(0, dotIndex + 1)
                        break
                    }
                }
                if (dotIndex < 0) employeeNamesStr = ""
                helper.setText(R.id.tv_traveler_hotel, employeeNamesStr)
                // Shows the price range as "￥min ~ ￥max" from the two limits.
                helper.setText(R.id.tv_budget_hotel, "￥${obj.limitMinPrice} ~ ￥${obj.limitMaxPrice}")
                // productType 0 picks the domestic hotel icon. Any other value picks the
                // international one.
                helper.setImageResource(R.id.iv_icon_hotel, if (obj.productType == 0) R.drawable.ic_hotel else R.drawable.ic_int_hotel)
                val btn = helper.getView<AppCompatButton>(R.id.btn_book_item_hotel)
                var bookEnable = false
                // Type "3" enables booking, and every other type, null included, leaves it
                // disabled.
                when (type) {
                    "3" -> {
                        bookEnable = true
                    }
                }
                // This check runs after the type switch and overrides it, so a hotel whose
                // productType is not 0 is never bookable, even with type "3".
                if (obj.productType != 0) {
                    bookEnable = false
                }
                btn.isEnabled = bookEnable
                if (bookEnable) {
                    btn.setOnClickListener {
                        RxBus.send(obj)
                        callback?.onItemClicked()
                    }
                }
            }
        }
    }

    /**
     * Fills a train sub-item row for a TrainEndorsementDetailDTO. Unlike flights, a train can
     * carry several seat classes.
     */
    private fun setTrain(item: MultiItemEntity?, helper: BaseViewHolder) {
        if (item is ItemSubApproval) {
            val obj = item.obj
            if (obj is ApprovalEntity.ThirdApprovalOrderResponsDTOS.TrainEndorsementDetailDTO) {
                // Origin cities are joined with "、" and the trailing separators trimmed, as in the
                // other setters.
                val fromCities = obj.fromCities
                val fromCityStrB = StringBuilder()
                if (fromCities != null) {
                    for (fromCity in fromCities) {
                        fromCityStrB.append(fromCity.cityName + "、")
                    }
                }
                var fromCityStr = fromCityStrB.toString()
                var startIndex = fromCityStr.length - 1
                while (startIndex >= 0) {
                    if (fromCityStr[startIndex] == '、') {
                        startIndex--
                    } else {
                        fromCityStr = fromCityStr.substring(0, startIndex + 1)
                        break
                    }
                }
                if (startIndex < 0) fromCityStr = ""
                helper.setText(R.id.tv_from_city_train, fromCityStr)
                // Destination cities get the same treatment before going to their own view.
                val toCities = obj.toCities
                val toCityStrB = StringBuilder()
                if (toCities != null) {
                    for (toCity in toCities) {
                        toCityStrB.append(toCity.cityName + "、")
                    }
                }
                var toCityStr = toCityStrB.toString()
                var toCityStartIndex = toCityStr.length - 1
                while (toCityStartIndex >= 0) {
                    if (toCityStr[toCityStartIndex] == '、') {
                        toCityStartIndex--
                    } else {
                        toCityStr = toCityStr.substring(0, toCityStartIndex + 1)
                        break
                    }
                }
                if (toCityStartIndex < 0) toCityStr = ""
                helper.setText(R.id.tv_to_city_train, toCityStr)
                // The departure window reads "begin <to> end".
                val trainStartDate = obj.departBeginDate + " " + mContext.resources.getString(R.string.str_travel_to) + " " + obj.departEndDate
                helper.setText(R.id.tv_from_time_train, trainStartDate)
                // seatClass here is a list of entries, each carrying its own code. For codes 4 and
                // 12 the result is just the soft-seat text, because 12 has no entry and adds no
                // separator.
                val seatClass = obj.seatClass
                val levelStrB = StringBuilder()
                if (seatClass != null) {
                    for (seatLevel in seatClass) {
                        trainSeatLevels[seatLevel.seatClass]?.let {
                            levelStrB.append(mContext.resources.getString(it) + "、")
                        }
                    }
                }
                var levelStr = levelStrB.toString()
                var levelStart = levelStr.length - 1
                while (levelStart >= 0) {
                    if (levelStr[levelStart] == '、') {
                        levelStart--
                    } else {
                        levelStr = levelStr.substring(0, levelStart + 1)
                        break
                    }
                }
                if (levelStart < 0) levelStr = ""
                helper.setText(R.id.tv_level_train, levelStr)
                // Traveller names are joined and trimmed the same way.
                val passengerList = obj.passengerList
                val builder = StringBuilder()
                if (passengerList != null) {
                    for (passenger in passengerList) {
                        builder.append(passenger.employeeName + "、")
                    }
                }
                var employeeNamesStr = builder.toString()
                var dotIndex = employeeNamesStr.length - 1
                while (dotIndex >= 0) {
                    if (employeeNamesStr[dotIndex] == '、') {
                        dotIndex--
                    } else {
                        employeeNamesStr = employeeNamesStr.substring(0, dotIndex + 1)
                        break
                    }
                }
                if (dotIndex < 0) employeeNamesStr = ""
                helper.setText(R.id.tv_traveler_train, employeeNamesStr)
                helper.setText(R.id.tv_budget_train, "￥" + obj.limitPrice)
                val btn = helper.getView<AppCompatButton>(R.id.btn_book_item_train)
                var bookEnable = false
                // Train booking is enabled for type "5" and also for an empty or null type,
                // matching the car rule but with "5" instead of "6".
                when (type) {
                    "5" -> {
                        bookEnable = true
                    }
                    "", null -> {
                        bookEnable = true
                    }
                }
                btn.isEnabled = bookEnable
                // The listener is attached only when booking is enabled. A click posts the train
                // detail and then notifies the callback.
                if (bookEnable) {
                    btn.setOnClickListener {
                        RxBus.send(obj)
                        callback?.onItemClicked()
                    }
                }
            }
        }
    }

    /**
     * Binds an expandable approval card. Items of any other class are ignored by the early return.
     */
    private fun setCard(item: MultiItemEntity?, helper: BaseViewHolder) {
        val approvalItem = item as? ItemCardApproval ?: return
        val approval = approvalItem.card
        helper.setText(R.id.tv_approval_num, approval.approvalOrder.toString())
        val apprvoalOrderTravelInfo = approval.apprvoalOrderTravelInfo
        // The booker name may be null when the travel info is absent, and it is passed straight to
        // setText.
        val bookerName = apprvoalOrderTravelInfo?.bookEmployeeName
        helper.setText(R.id.tv_content_booker, bookerName)
        // Passenger names come from the travel info. A missing info or list gives an empty string
        // after the trim below.
        val passengerList = apprvoalOrderTravelInfo?.passengerList
        val builder = StringBuilder()
        if (passengerList != null) {
            for (passenger in passengerList) {
                builder.append(passenger.employeeName + "、")
            }
        }
        var employeeNamesStr = builder.toString()
        // strip trailing separators; a string made only of separators becomes empty
        var dotIndex = employeeNamesStr.length - 1
        while (dotIndex >= 0) {
            if (employeeNamesStr[dotIndex] == '、') {
                dotIndex--
            } else {
                employeeNamesStr = employeeNamesStr.substring(0, dotIndex + 1)
                break
            }
        }
        if (dotIndex < 0) employeeNamesStr = ""
        helper.setText(R.id.tv_content_traveler, employeeNamesStr)
        // When travelCityShow is 1, the from-city title and value are set to GONE and the
        // destination row is relabelled as the business-trip city. Any other value, null included,
        // takes the else branch.
        if (approval.approvalShowRuleDto?.travelCityShow == 1) {
            helper.setGone(R.id.tv_title_from_city, false)
            helper.setGone(R.id.tv_content_from_city, false)
            // joinToString uses each element's string form. A null list shows "--", but an empty
            // list shows an empty string.
            val toCityStr = apprvoalOrderTravelInfo?.toCities?.joinToString("、")
            helper.setText(R.id.tv_title_to_city, R.string.str_travel_business_trip_city)
            helper.setText(R.id.tv_content_to_city, toCityStr ?: "--")
        } else {
            // The else branch sets both from-city views visible again. A recycled holder may have
            // hidden them for an earlier card that used the other mode.
            val fcStr = apprvoalOrderTravelInfo?.fromCities?.joinToString("、")
            helper.setText(R.id.tv_content_from_city, fcStr ?: "--")
            helper.setVisible(R.id.tv_content_from_city, true)
            helper.setVisible(R.id.tv_title_from_city, true)

            val toCityStr = apprvoalOrderTravelInfo?.toCities?.joinToString("、")
            helper.setText(R.id.tv_title_to_city, R.string.str_travel_destination)
            helper.setText(R.id.tv_content_to_city, toCityStr ?: "--")
        }
        // Each missing bound falls back to "--", so a card with no travel info reads "-- <to> --"
        // for both the departure and arrival windows.
        val startDate = apprvoalOrderTravelInfo?.departBeginDate ?: "--"
        val startDateStr = startDate + " " + mContext.resources.getString(R.string.str_travel_to) + " " + (apprvoalOrderTravelInfo?.departEndDate ?: "--")
        helper.setText(R.id.tv_content_start_date, startDateStr)
        val endDate = apprvoalOrderTravelInfo?.arriveBeginDate ?: "--"
        val endDateStr = endDate + " " + mContext.resources.getString(R.string.str_travel_to) + " " + (apprvoalOrderTravelInfo?.arriveEndDate ?: "--")
        helper.setText(R.id.tv_content_end_date, endDateStr)
        // Budget views are shown only when budgetShow is 1. Both branches set visibility, because
        // holders are reused across cards.
        if (approval.approvalShowRuleDto?.budgetShow == 1) {
            helper.setVisible(R.id.tv_content_budget, true)
            helper.setVisible(R.id.tv_title_budget, true)
            // A missing totalLimit still gets the currency sign, giving "￥--".
            helper.setText(R.id.tv_content_budget, "￥" + (apprvoalOrderTravelInfo?.totalLimit ?: "--"))
        } else {
            helper.setGone(R.id.tv_content_budget, false)
            helper.setGone(R.id.tv_title_budget, false)
            // The placeholder is still written to the budget view while it is hidden, so the view
            // never keeps an older card's amount.
            helper.setText(R.id.tv_content_budget, "￥--")
        }
        // travelDays, or "--" when absent, is turned into text with toString, so a number shows in
        // its plain decimal form.
        helper.setText(R.id.tv_content_trip_days, (apprvoalOrderTravelInfo?.travelDays ?: "--").toString())
        val btn = helper.getView<AppCompatButton>(R.id.btn_expand_item_approval)
        val icon: Drawable?
        if (approvalItem.isExpanded) {
            icon = ContextCompat.getDrawable(btn.context, R.drawable.ic_arrow_up_16dp)
        } else {
            icon = ContextCompat.getDrawable(btn.context, R.drawable.ic_arrow_down_16dp)
        }
        val text = if (approvalItem.isExpanded) R.string.str_travel_collapse_application_details
        else R.string.str_travel_view_application_details
        btn.text = mContext.resources.getString(text)
        // The icon goes on the start side of the button. The other three compound drawables are
        // cleared.
        btn.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)

        // The position is read from the holder at click time, not at bind time, because expanding
        // or collapsing inserts or removes the sub-item rows below and shifts later positions. The
        // false argument turns off the library's animation for the change.
        btn.setOnClickListener {
            if (approvalItem.isExpanded) {
                collapse(helper.adapterPosition, false)
            } else {
                expand(helper.adapterPosition, false)
            }
        }
    }

    /**
     * Null until bindListener runs. Until then, book clicks still post to RxBus but notify no one.
     */
    private var callback: IApproveItemClickCallback? = null

    /**
     * Replaces any earlier listener. There is no way to clear it back to null.
     */
    internal fun bindListener(listener: IApproveItemClickCallback) {
        this.callback = listener
    }

    /**
     * View type ids 0 to 4, one per layout registered in init. They must match the values the card
     * and sub-item entities return as their item type.
     */
    companion object {
        private const val TYPE_CARD = 0
        private const val TYPE_FLIGHT = 1
        private const val TYPE_HOTEL = 2
        private const val TYPE_TRAIN = 3
        private const val TYPE_CAR = 4
    }

}
