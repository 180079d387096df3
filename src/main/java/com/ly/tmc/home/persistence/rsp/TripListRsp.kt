/*
 * Holds the trip list answer in three nested levels: day groups, then items keyed by a time and a
 * city, then WaitDTO cards. Each card keeps its passenger, one nullable order object per product
 * chosen by productCode, and its recommendations. The car order is the one the binding helpers
 * read: getCardTitle reads useTime, getPassengerText reads the start and end names, openDial reads
 * driverPhone and openWebview reads url. Every field has a default of null, zero or false, so a
 * missing key leaves it empty.
 */
package com.ly.tmc.home.persistence.rsp

/**
 * Answer of the trip list query: the page asked for, the number of pages, and the trips grouped by
 * day (groupName), then by time and city (items), each item with its orders and tasks (waitDTOList).
 */
class TripListRsp {
    /**
     * The page the answer says it holds; set against totalPage to tell whether more pages follow.
     */
    var currentPage: Int = 0
    var totalPage: Int = 0
    var totalNum: Int = 0
    /**
     * Null when absent; read-only, like every list in this answer.
     */
    var groupResponseDTOList: List<GroupResponseDTO>? = null

    class GroupResponseDTO {
        var groupName: String? = null
        /**
         * The items of the day, each becoming a title row with its cards under it.
         */
        var items: List<Item>? = null

        class Item {
            /** yyyy/MM/dd HH:mm:ss */
            var time: String? = null
            /**
             * Paired with time, this matches what ItemTitleBean(time, cityId) holds for a title
             * row.
             */
            var cityId: String? = null
            /**
             * The cards under this item's title.
             */
            var waitDTOList: List<WaitDTO>? = null

            /**
             * One card: productCode (DA1 flight, IA international flight, DH1 hotel, IH1
             * international hotel, DT1 train, DC1 car, ITEM task) names the order that is set.
             */
            class WaitDTO {
                var productCode: String? = null
                /**
                 * getPassengerText puts this name before the car's start and end names, then
                 * trims: name "A", startName "B" and no endName give "A B - " and after trim "A B
                 * -". With no car order only the name is shown, or an empty string.
                 */
                var passengerEmployeeName: String? = null
                var flightOrderResponseDTO: FlightOrderResponseDTO? = null
                var hotelOrderResponseDTO: HotelOrderResponseDTO? = null
                var trainOrderResponseDTO: TrainOrderResponseDTO? = null
                /**
                 * The one order that getCardTitle, getPassengerText, openDial and openWebview are
                 * written for.
                 */
                var carOrderResponseDTO: CarOrderResponseDTO? = null
                var itemResponseDTO: ItemResponseDTO? = null
                val recommendResponseDTOList: List<RecommendResponseDTO>? = null

                class FlightOrderResponseDTO {
                    var orderNo: String? = null
                    var url: String? = null
                    /**
                     * Here isOfficial sits on each order, while in the history answer it sits on
                     * the card.
                     */
                    var isOfficial: String? = null
                    var totalPrice: String? = null
                    /**
                     * Nullable and possibly empty, so reading a first segment needs a check.
                     */
                    var appSegmentInfoResponseDTOList: List<AppSegmentInfoResponseDTO>? = null

                    class AppSegmentInfoResponseDTO {
                        var flightNo: String? = null
                        var airlineCompanyCode: String? = null
                        var airlineCompanyName: String? = null
                        var depPortCode: String? = null
                        var depPortShortName: String? = null
                        var depPortTerminal: String? = null
                        var depCityName: String? = null
                        /** yyyy/MM/dd HH:mm:ss */
                        var depTime: String? = null
                        var arrPortCode: String? = null
                        var arrPortShortName: String? = null
                        var arrPortTerminal: String? = null
                        var arrCityName: String? = null
                        var arrTime: String? = null
                        var share: String? = null
                        var transfer: String? = null
                        var price: String? = null
                        /**
                         * False when the key is absent.
                         */
                        var violation: Boolean = false
                    }
                }

                /**
                 * Carries both orderNo and orderId.
                 */
                class HotelOrderResponseDTO {
                    var orderNo: String? = null
                    var orderId: String? = null
                    var cityName: String? = null
                    var hotelName: String? = null
                    var hotelAddress: String? = null
                    var roomName: String? = null
                    var occupancyTime: String? = null
                    var leaveTime: String? = null
                    var url: String? = null
                    var isOfficial: String? = null
                    var violation: Boolean = false
                }

                class TrainOrderResponseDTO {
                    var orderNo: String? = null
                    var trainNo: String? = null
                    var startCityName: String? = null
                    var endCityName: String? = null
                    var fromStation: String? = null
                    var toStation: String? = null
                    var planBeginDate: String? = null
                    var planEndDate: String? = null
                    var url: String? = null
                    var isOfficial: String? = null
                    var violation: Boolean = false
                }

                class CarOrderResponseDTO {
                    var orderNo: String? = null
                    /**
                     * getRouteText folds a start and end city such as these: with no start the end
                     * (or "") is shown; with no end, or an end equal to the start, the start
                     * alone; otherwise "X - Y".
                     */
                    var startCity: String? = null
                    var startName: String? = null
                    var endCity: String? = null
                    var endName: String? = null
                    /**
                     * getCardTitle keeps characters 5 to 15 and turns '/' into '-': a value laid
                     * out as yyyy/MM/dd HH:mm:ss shows as "用车 MM-dd HH:mm". Under 16 characters,
                     * or null, only "用车" is shown.
                     */
                    var useTime: String? = null
                    /**
                     * openDial does nothing when this is null or empty; otherwise it opens the
                     * dialler on "tel:" plus the number, in a new task so a non-activity context
                     * works.
                     */
                    var driverPhone: String? = null
                    /**
                     * openWebview ignores a null or empty url.
                     */
                    var url: String? = null
                    var isOfficial: String? = null
                    var violation: Boolean = false
                }

                class ItemResponseDTO {
                    /**
                     * A nullable Long here, while DeleteTaskReq takes a Long and UpdateTaskReq a
                     * String, so it must be unwrapped or converted before either request.
                     */
                    var itineraryItemId: Long? = null
                    var content: String? = null
                    var startTime: String? = null
                    var endTime: String? = null
                    /**
                     * The same 1 or 0 that RecordViewModel sends from isAllDay.
                     */
                    var fullDayFlag: Int = 0
                    var itemFileDTOList: List<ItemFileDTO>? = null

                    /** A file of the task: fileType 1 a voice note, otherwise a photo. */
                    class ItemFileDTO {
                        var fileType: Int = 0
                        var fileUrl: String? = null
                        /**
                         * An Int, like CreateTaskReq.TaskFile.voiceSecond.
                         */
                        var voiceSecond: Int = 0
                        var voiceDesc: String? = null
                    }
                }

                /** A product offered with the card (toProductCode), for the same city and day. */
                class RecommendResponseDTO {
                    /**
                     * Uses its own product code values; which ones is not set out here.
                     */
                    var toProductCode: String? = null
                    var cityName: String? = null
                    var date: String? = null
                    var url: String? = null
                }
            }
        }
    }
}
