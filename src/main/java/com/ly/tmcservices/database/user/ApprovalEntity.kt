package com.ly.tmcservices.database.user

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The company's approval (travel control) data of the user: whether trips need an approval order
 * (controlNeeded "2") and the user's approved travel orders, each with its travel info and the
 * flight, hotel, train and car endorsements it allows. Kept in the cache under
 * cache_approval_data.
 */
class ApprovalEntity {
    var controlNeeded: String? = null
    var thirdApprovalOrderResponsDTOS: List<ThirdApprovalOrderResponsDTOS>? = null

    /** The fields by name, as JSON gives them. */
    fun toHashMap(): HashMap<String, Any?> {
        val gson = Gson()
        return gson.fromJson(gson.toJson(this), object : TypeToken<HashMap<String, Any?>>() {}.type)
    }

    class ThirdApprovalOrderResponsDTOS {
        var approvalOrder: String? = null
        var apprvoalOrderTravelInfo: ApprvoalOrderTravelInfo? = null
        var approvalShowRuleDto: ApprovalShowRuleDto? = null
        var flightEndorsementDetailDTO: List<FlightEndorsementDetailDTO>? = null
        var hotelEndorsementDetailDTO: List<HotelEndorsementDetailDTO>? = null
        var trainEndorsementDetailDTO: List<TrainEndorsementDetailDTO>? = null
        var carEndorsementDetailDTO: List<CarEndorsementDetailDTO>? = null

        class ApprvoalOrderTravelInfo {
            var bookEmployeeName: String? = null
            var totalLimit: String? = null
            var travelDays: Int = 0
            var departBeginDate: String? = null
            var departEndDate: String? = null
            var arriveBeginDate: String? = null
            var arriveEndDate: String? = null
            var fromCities: List<String>? = null
            var toCities: List<String>? = null
            var passengerList: List<Passenger>? = null
        }

        /** travelCityShow 1 shows the travel city, 0 hides it; budgetShow 1 shows the budget. */
        class ApprovalShowRuleDto {
            var travelCityShow: Int? = null
            var budgetShow: Int? = null
        }

        class Passenger {
            var employeeName: String? = null
        }

        class City {
            var cityName: String? = null
        }

        /** productType 0 domestic, 1 international; seatClass 1 to 4. */
        class FlightEndorsementDetailDTO {
            var itemId: String? = null
            var productType: Int = 0
            var fromCities: List<City>? = null
            var toCities: List<City>? = null
            var departBeginDate: String? = null
            var departEndDate: String? = null
            var seatClass: Int? = null
            var limitPrice: String? = null
            var passengerList: List<Passenger>? = null
        }

        class HotelEndorsementDetailDTO {
            var itemId: String? = null
            var productType: Int = 0
            var toCities: List<City>? = null
            var checkInBeginDate: String? = null
            var checkInEndDate: String? = null
            var checkOutBeginDate: String? = null
            var checkOutEndDate: String? = null
            var limitMinPrice: String? = null
            var limitMaxPrice: String? = null
            var passengerList: List<Passenger>? = null
        }

        class TrainEndorsementDetailDTO {
            var itemId: String? = null
            var fromCities: List<City>? = null
            var toCities: List<City>? = null
            var departBeginDate: String? = null
            var departEndDate: String? = null
            /** The seats allowed, each with its class code (1 senior soft sleeper … 16 multifunctional seat). */
            var seatClass: List<SeatLevel>? = null
            var limitPrice: String? = null
            var passengerList: List<Passenger>? = null

            class SeatLevel {
                var seatClass: Int? = null
            }
        }

        /** crossDomain 1 allows rides across cities. */
        class CarEndorsementDetailDTO {
            var itemId: String? = null
            var toCities: List<City>? = null
            var departureDate: String? = null
            var carType: List<Int>? = null
            var crossDomain: Int = 0
            var limitMaxPrice: String? = null
            var passengerList: List<Passenger>? = null
        }
    }
}
