package com.ly.tmc.home.model

import com.chad.library.adapter.base.entity.SectionEntity
import com.ly.tmc.home.persistence.rsp.HistoryTripListRsp

/**
 * Row of the history trip list: a day header or one trip card.
 */
class HistoryTripSectionEntity : SectionEntity<HistoryTripListRsp.AppItineraryGroups.CardDTOS> {
    constructor(isHeader: Boolean, header: String) : super(isHeader, header)
    constructor(card: HistoryTripListRsp.AppItineraryGroups.CardDTOS) : super(card)
}
