package com.ly.tmc.biz.list.persistence.rsp

/**
 * Answer of the trip flights and trains query: the flights and the trains of the trips to come,
 * times yyyy/MM/dd HH:mm:ss, acrossDays the days between departure and arrival.
 */
class AirStationListRsp {
    var flightItineraryItems: List<FlightItineraryItem>? = null
    var trainItineraryItems: List<TrainItineraryItem>? = null

    class FlightItineraryItem {
        var flightNo: String? = null
        var airlineCompany: String? = null
        var startCityName: String? = null
        var startPort: String? = null
        var startPortCode: String? = null
        var startTerminal: String? = null
        var endCityName: String? = null
        var endPort: String? = null
        var endPortCode: String? = null
        var endTerminal: String? = null
        var planBeginDate: String? = null
        var planEndDate: String? = null
        var acrossDays: String? = null
        var threeDaysLater: String? = null
    }

    class TrainItineraryItem {
        var trainNo: String? = null
        var fromStation: String? = null
        var toStation: String? = null
        var startCityName: String? = null
        var endCityName: String? = null
        var planBeginDate: String? = null
        var planEndDate: String? = null
        var acrossDays: String? = null
        var threeDaysLater: String? = null
    }
}
