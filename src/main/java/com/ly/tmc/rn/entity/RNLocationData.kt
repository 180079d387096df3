package com.ly.tmc.rn.entity

import androidx.annotation.Keep

/**
 * One location as the RN page hands it to JS: the device fix (RNActivity.startLocation) or the
 * server's city for it (CityIdCallback). The callbacks read the city, place name and address under
 * the names the JS side uses.
 */
@Keep
data class RNLocationData(
    val cityCode: String? = "",
    val currentPointCity: String? = "",
    val poiName: String? = "",
    val address: String? = "",
    val latitude: String? = "",
    val longitude: String? = "",
    val cityId: String? = "",
    val isInternational: String? = "",
    val checkKeyInfo: CheckKeyInfo? = null,
    val sectionId: String? = "",
    val toggle: String? = ""
) {
    val cityName: String? get() = currentPointCity
    val locationName: String? get() = poiName
    val locationAddress: String? get() = address
    val type: String? get() = isInternational

    @Keep
    data class CheckKeyInfo(val isInternational: String? = "", val cityId: String? = "")
}
