/*
 * Holds the paged history trip answer as nested plain classes: the outer class keeps the paging
 * counts and the day groups, each group keeps its cards, and each card keeps its text, its times,
 * its task files and one nullable order object per product. A reader picks which order object to
 * use by cardType, as the class comment lists. Every field is a mutable var with a default of zero
 * or null, so an instance made with no arguments is usable before any field is filled.
 */
package com.ly.tmc.home.persistence.rsp

/**
 * Answer of the history trip query: the number of pages and the past trips grouped by day
 * (groupDate), each a card whose cardType names the order that is set (1 flight, 2 international
 * flight, 3 hotel, 10 international hotel, 4 train, 5 car, 6 task).
 */
class HistoryTripListRsp {
    /**
     * Stays 0 when it is never set, which reads the same as an answer with no pages.
     */
    var totalPage: Int = 0
    var totalNum: Int = 0
    /**
     * The only MutableList in this file, so day groups can be added or removed in place; the card
     * list of each group is read-only. Null when the answer carries no groups.
     */
    var appItineraryListGroups: MutableList<AppItineraryGroups>? = null

    class AppItineraryGroups {
        var groupDate: String? = null
        /**
         * Read-only and nullable: an empty day and a missing list both need handling.
         */
        var cardDTOS: List<CardDTOS>? = null

        /**
         * One card. For cardType 6 (a task) the content is cardDesc with itineraryFiles; for the
         * order types the matching order object below holds it, for example cardType 5 with
         * carOrderRedisAppResponseDTO.
         */
        class CardDTOS {
            /**
             * A Long here, 0 when not set.
             */
            var cardId: Long = 0
            /**
             * The default 0 is none of the listed card types.
             */
            var cardType: Int = 0
            /** "1" a business trip */
            var isOfficial: String? = null
            var cardDesc: String? = null
            var startTime: String? = null
            var endTime: String? = null
            /**
             * Files of a task card, each a voice note or a photo.
             */
            var itineraryFiles: List<ItineraryFile>? = null
            var flightOrderRedisAppResponseDTO: FlightOrderRedisAppResponseDTO? = null
            var intFlightOrderRedisAppResponseDTO: IntFlightOrderRedisAppResponseDTO? = null
            var hotelOrderRedisAppResponseDTO: HotelOrderRedisAppResponseDTO? = null
            var intlHotelOrderRedisAppResponseDTO: IntlHotelOrderRedisAppResponseDTO? = null
            var trainOrderRedisAppResponseDTO: TrainOrderRedisAppResponseDTO? = null
            var carOrderRedisAppResponseDTO: CarOrderRedisAppResponseDTO? = null

            /** A file of a task card: fileType 1 a voice note, otherwise a photo. */
            class ItineraryFile {
                var fileType: Int = 0
                var fileUrl: String? = null
                /**
                 * An Int here, while UpdateRecordParam.FileEntity keeps voiceSecond as a String,
                 * so copying between the two needs a conversion.
                 */
                var voiceSecond: Int = 0
                var voiceDesc: String? = null
            }

            class FlightOrderRedisAppResponseDTO {
                var orderNo: String? = null
                /**
                 * Domestic flights list every segment, whereas the international order below keeps
                 * only its first segment as flat fields.
                 */
                var flightSegments: List<FlightSegment>? = null

                class FlightSegment {
                    var airlineCompany: String? = null
                    var flightNo: String? = null
                    var startCityName: String? = null
                    var endCityName: String? = null
                    var startPort: String? = null
                    var startTerminal: String? = null
                    var endPort: String? = null
                    var endTerminal: String? = null
                    var planBeginDate: String? = null
                    var planEndDate: String? = null
                }
            }

            /**
             * Only the first segment, as single fields; the names such as firstChengDepCity and
             * firstSegmentFightNo are the keys as given and must stay spelled this way.
             */
            class IntFlightOrderRedisAppResponseDTO {
                var orderNo: String? = null
                var factFirstSegmentAirLine: String? = null
                var firstSegmentFightNo: String? = null
                var firstChengDepCity: String? = null
                var firstChengArrCity: String? = null
                var firstChengDepPort: String? = null
                var firstChengDepPortTerminal: String? = null
                var firstChengArrPortTerminal: String? = null
                var firstChengDepTime: String? = null
                var firstChengArrTime: String? = null
                var firstoriginTerminalDay: String? = null
            }

            /**
             * Same fields as the international hotel class below, but a separate type, so code
             * that shows both has to read each one on its own.
             */
            class HotelOrderRedisAppResponseDTO {
                var orderId: String? = null
                var cityName: String? = null
                var hotelName: String? = null
                var hotelAddress: String? = null
                var occupancyTime: String? = null
                var leaveTime: String? = null
            }

            class IntlHotelOrderRedisAppResponseDTO {
                var orderId: String? = null
                var cityName: String? = null
                var hotelName: String? = null
                var hotelAddress: String? = null
                var occupancyTime: String? = null
                var leaveTime: String? = null
            }

            /**
             * Carries both orderId and originOrderId.
             */
            class TrainOrderRedisAppResponseDTO {
                var orderId: String? = null
                var originOrderId: String? = null
                var trainNo: String? = null
                var startCityName: String? = null
                var endCityName: String? = null
                var fromStation: String? = null
                var toStation: String? = null
                var planBeginDate: String? = null
                var planEndDate: String? = null
            }

            /**
             * Carries both cityName and endCityName, and the start and end place names.
             */
            class CarOrderRedisAppResponseDTO {
                var orderNo: String? = null
                var useCarType: String? = null
                var cityName: String? = null
                var endCityName: String? = null
                var startName: String? = null
                var endName: String? = null
                var departureTime: String? = null
            }
        }
    }
}
