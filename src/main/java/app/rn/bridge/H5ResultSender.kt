/*
 * Turns typed H5 parameter objects, bus events and approval DTOs into React Native WritableMaps
 * and passes them to a JS Callback, invoking it once per call. Almost every method returns without
 * calling back when its input or callback is null; sendFlightItem instead sends an empty map for a
 * null event. Three shapes are used: maps filled field by field, maps built by stringifying each
 * entry of an event's toHashMap, and approval DTOs serialized by Gson to JSON and converted by
 * JsonMapConverter, sent alongside a small second map and a string type tag.
 */
package app.rn.bridge

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Callback
import com.google.gson.Gson
import com.ly.tmcservices.bus.events.CarFlightItemEvent
import com.ly.tmcservices.bus.events.CarTrainItemEvent
import com.ly.tmcservices.bus.events.FlightItemEvent
import com.ly.tmcservices.bus.events.MapPositionEvent
import com.ly.tmcservices.bus.events.PickAirportEvent
import com.ly.tmcservices.bus.events.PickFlightCityEvent
import com.ly.tmcservices.bus.events.PickTrainStationEvent
import com.ly.tmcservices.database.user.ApprovalEntity
import com.ly.tmcservices.webapp.entity.tmc.FlightCityH5Param
import com.ly.tmcservices.webapp.entity.tmc.HotelBizCircleH5Param
import com.ly.tmcservices.webapp.entity.tmc.HotelCityH5Param
import com.ly.tmcservices.webapp.entity.tmc.PassengerH5Param
import com.ly.tmcservices.webapp.entity.tmc.TrainCityH5Param
import org.json.JSONObject

object H5ResultSender {
    /**
     * H5FlightCityParam 处理
     */
    fun sendFlightCityParam(param: FlightCityH5Param.Param?, callback: Callback?) {
        if (param == null || callback == null) return

        val params = Arguments.createMap().apply {
            putString("code", param.code)
            putInt("IsInter", param.isInter)
            putString("isPort", param.isPort)
            putString("name", param.name)
            putString("type", param.type.toString())
        }
        callback.invoke(params)
    }

    /**
     * HotelCityParam 处理
     */
    fun sendHotelCityParam(param: HotelCityH5Param.Param?, callback: Callback?) {
        if (param == null || callback == null) return
        // checkKeyInfo and keyword are each flattened into their own nested map, placed in the
        // result under those same key names.
        val checkKeyInfo = param.checkKeyInfo
        val keyword = param.keyword

        val checkKeyInfoWm = Arguments.createMap().apply {
            putString("checkCityId", checkKeyInfo.checkCityId)
            putString("type", checkKeyInfo.type.toString())
        }
        val keywordWm = Arguments.createMap().apply {
            putString("bdId", keyword.bdId)
            putString("brandId", keyword.brandId)
            putString("keyword", keyword.keyword)
            putString("keywordName", keyword.keywordName)
            putString("sectionId", keyword.sectionId)
        }

        val params = Arguments.createMap().apply {
            putMap("checkKeyInfo", checkKeyInfoWm)
            putMap("keyword", keywordWm)
            putString("cityId", param.cityId)
            putString("cityName", param.cityName)
            // isInter, toggle and type are sent as strings via toString, whereas
            // sendFlightCityParam sends its inter flag as an Int.
            putString("isInter", param.isInter.toString())
            putString("outName", param.outName)
            putString("sectionId", param.sectionId)
            putString("toggle", param.toggle.toString())
            putString("type", param.type.toString())
        }
        callback.invoke(params)
    }

    /**
     * TrainCityParam 处理
     */
    fun sendTrainCityParam(param: TrainCityH5Param.Param?, callback: Callback?) {
        if (param == null || callback == null) return
        val params = Arguments.createMap().apply {
            putString("name", param.name)
            // type is passed through unchanged because it is already a string here, unlike in the
            // other city senders.
            putString("type", param.type)
        }
        callback.invoke(params)
    }

    /**
     * HotelBizCircle 处理
     */
    fun sendHotelBizCircle(param: HotelBizCircleH5Param.Param?, callback: Callback?) {
        if (param == null || callback == null) return
        val params = Arguments.createMap().apply {
            putString("keywordName", param.keywordName)
            putString("keyword", param.keyword)
            putString("brandId", param.brandId)
            putString("sectionId", param.sectionId)
            // isInter and isReadyKeyWord are put directly as strings, with no conversion.
            putString("isInter", param.isInter)
            putString("isReadyKeyWord", param.isReadyKeyWord)
            putString("bdId", param.bdId)
        }
        callback.invoke(params)
    }

    fun sendPassengerInfo(param: PassengerH5Param.Param?, callback: Callback?) {
        if (param == null || callback == null) return

        val params = Arguments.createMap().apply {
            putString("type", param.type)
            // The array keeps the order of passengerInfo, and an empty list yields an empty
            // passengerInfo array; the numeric ids are sent as strings.
            val tempArr = param.passengerInfo
            val wmArray = Arguments.createArray().apply {
                for (info in tempArr) {
                    // 每个乘客创建一个新的WritableMap
                    val tempInfoMap = Arguments.createMap()
                    tempInfoMap.putString("passengerName", info.passengerName)
                    tempInfoMap.putString("passengerPhone", info.passengerPhone)
                    tempInfoMap.putString("passengerId", info.passengerId.toString())
                    tempInfoMap.putString("corporationId", info.corporationId.toString())
                    // 将 tempInfoMap 加入数组
                    pushMap(tempInfoMap)
                }
            }
            putArray("passengerInfo", wmArray)
        }
        callback.invoke(params)
    }

    fun sendMapPosition(event: MapPositionEvent?, callback: Callback?) {
        if (event == null || callback == null) return
        val params = Arguments.createMap().apply {
            // uid is always an empty string; the coordinates are stringified and nested under
            // location rather than sent as numbers.
            putString("uid", "")
            putString("name", event.poiName)
            val locationMap = Arguments.createMap().apply {
                putString("latitude", event.latLonPoint.latitude.toString())
                putString("longitude", event.latLonPoint.longitude.toString())
            }
            putMap("location", locationMap)
            putString("city", event.cityName)
            putString("cityCode", event.cityCode)
            putString("address", event.address)
        }
        callback.invoke(params)
    }

    // 处理 FlightItemEvent
    fun sendFlightItem(event: FlightItemEvent?, callback: Callback?) {
        // Unlike the sibling senders there is no null guard here: a null event still produces an
        // empty map, and a null callback makes the invoke a no-op.
        val params = Arguments.createMap().apply {
            val map = event?.toHashMap()
            if (map != null) {
                for ((key, value) in map) {
                    // Every value is sent as a string; a null value becomes the text "null"
                    // because Kotlin's toString on a nullable receiver returns that.
                    putString(key, value.toString())
                }
            }
        }
        callback?.invoke(params)
    }

    // 处理 CarFlightItemEvent
    fun sendCarFlightItem(event: CarFlightItemEvent?, callback: Callback?) {
        if (event == null || callback == null) return
        val params = Arguments.createMap().apply {
            // This uses the same stringify loop as sendFlightItem. Key names come straight from
            // the event's toHashMap, so renaming a key there changes what JS receives.
            val map: HashMap<String, Any?> = event.toHashMap()
            for ((key, value) in map) {
                putString(key, value.toString())
            }
        }
        callback.invoke(params)
    }

    // 处理 CarTrainItemEvent
    fun sendCarTrainItem(event: CarTrainItemEvent?, callback: Callback?) {
        if (event == null || callback == null) return
        val params = Arguments.createMap().apply {
            val map: HashMap<String, Any?> = event.toHashMap()
            for ((key, value) in map) {
                putString(key, value.toString())
            }
        }
        callback.invoke(params)
    }

    // 处理 PickAirportEvent
    fun sendPickAirport(event: PickAirportEvent?, callback: Callback?) {
        if (event == null || callback == null) return
        val params = Arguments.createMap().apply {
            val map: HashMap<String, Any?> = event.toHashMap()
            for ((key, value) in map) {
                putString(key, value.toString())
            }
        }
        callback.invoke(params)
    }

    // 处理 PickFlightCityEvent
    fun sendPickFlightCity(event: PickFlightCityEvent?, callback: Callback?) {
        if (event == null || callback == null) return
        val params = Arguments.createMap().apply {
            val map: HashMap<String, Any?> = event.toHashMap()
            for ((key, value) in map) {
                putString(key, value.toString())
            }
        }
        callback.invoke(params)
    }

    // 处理 PickTrainStationEvent
    fun sendPickTrainStation(event: PickTrainStationEvent?, callback: Callback?) {
        if (event == null || callback == null) return

        val params = Arguments.createMap().apply {
            val map: HashMap<String, Any?> = event.toHashMap()
            for ((key, value) in map) {
                putString(key, value.toString())
            }
        }
        callback.invoke(params)
    }


    fun sendApprovalOrder(
        dtos: ApprovalEntity.ThirdApprovalOrderResponsDTOS?,
        callback: Callback?
    ) {
        if (dtos == null || callback == null) return

        // The second map carries only the approval order number under oaNo, stringified, so JS can
        // pass it on separately from the full DTO.
        val supersonic = Arguments.createMap().apply { // 需要二次传递的map值
            putString("oaNo", dtos.approvalOrder.toString())
        }
        val gson = Gson()
        // Gson serializes the DTO's fields, omitting null ones by default, and JSONObject reparses
        // that text so JsonMapConverter can walk it. Integers too large for Int arrive on the JS
        // side as strings.
        val jsonString = gson.toJson(dtos)
        val jsonObject = JSONObject(jsonString)

        val writableMap = JsonMapConverter.toWritableMap(jsonObject)

        // The full DTO map is the first argument, the second map comes next, then the tag "0". The
        // endorsement senders reverse the two maps, so JS must read the arguments by position and
        // tag.
        callback.invoke(writableMap, supersonic, "0") // 回调结果
    }

    fun sendFlightEndorsement(
        dto: ApprovalEntity.ThirdApprovalOrderResponsDTOS.FlightEndorsementDetailDTO?,
        callback: Callback?
    ) {
        if (dto == null || callback == null) return

        val secondParams = Arguments.createMap().apply {
            // itemId is cut at its first underscore, e.g. "12345_2" gives "12345". An id without
            // an underscore is kept whole, and a null itemId puts a null approvalOrder.
            val split = dto.itemId?.substringBefore("_")
            putString("approvalOrder", split)
        }

        val gson = Gson()
        val jsonString = gson.toJson(dto)
        val jsonObject = JSONObject(jsonString)

        val writableMap = JsonMapConverter.toWritableMap(jsonObject)

        // Tag "1" marks a flight endorsement; the hotel, train and car senders below follow the
        // same steps with tags "2", "3" and "4".
        callback.invoke(secondParams, writableMap, "1")
    }

    fun sendHotelEndorsement(
        dto: ApprovalEntity.ThirdApprovalOrderResponsDTOS.HotelEndorsementDetailDTO?,
        callback: Callback?
    ) {
        if (dto == null || callback == null) return

        val secondParams = Arguments.createMap().apply {
            val split = dto.itemId?.substringBefore("_")
            putString("approvalOrder", split)
        }

        val gson = Gson()
        val jsonString = gson.toJson(dto)
        val jsonObject = JSONObject(jsonString)

        val writableMap = JsonMapConverter.toWritableMap(jsonObject)

        // Hotel endorsements use tag "2", with the itemId-derived map first, as in the flight
        // case.
        callback.invoke(secondParams, writableMap, "2")
    }

    fun sendTrainEndorsement(
        dto: ApprovalEntity.ThirdApprovalOrderResponsDTOS.TrainEndorsementDetailDTO?,
        callback: Callback?
    ) {
        if (dto == null || callback == null) return

        val secondParams = Arguments.createMap().apply {
            val split = dto.itemId?.substringBefore("_")
            putString("approvalOrder", split)
        }

        val gson = Gson()
        val jsonString = gson.toJson(dto)
        val jsonObject = JSONObject(jsonString)

        val writableMap = JsonMapConverter.toWritableMap(jsonObject)

        // Train endorsements use tag "3", with the same argument order as the other endorsement
        // senders.
        callback.invoke(secondParams, writableMap, "3")
    }

    fun sendCarEndorsement(
        dto: ApprovalEntity.ThirdApprovalOrderResponsDTOS.CarEndorsementDetailDTO?,
        callback: Callback?
    ) {
        if (dto == null || callback == null) return

        val secondParams = Arguments.createMap().apply {
            val split = dto.itemId?.substringBefore("_")
            putString("approvalOrder", split)
        }

        val gson = Gson()
        val jsonString = gson.toJson(dto)
        val jsonObject = JSONObject(jsonString)

        val writableMap = JsonMapConverter.toWritableMap(jsonObject)

        // Tag "4" marks car endorsements, the last of the five tags this object sends.
        callback.invoke(secondParams, writableMap, "4")
    }
}
