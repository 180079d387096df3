package com.ly.tmc.home.binding

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.ly.tmc.home.persistence.rsp.TripListRsp.GroupResponseDTO.Item.WaitDTO
import com.ly.tmcservices.webapp.WebActivity

/**
 * Texts and actions of the car card: its title (the pick-up time), the route between the cities,
 * the passenger with the places, dialling the driver and opening the order page.
 */
fun getCardTitle(car: WaitDTO.CarOrderResponseDTO?): String {
    val time = car?.useTime
    return if (time == null || time.length < 16) "用车" else "用车 " + time.substring(5, 16).replace('/', '-')
}

fun getRouteText(startCity: String?, endCity: String?): String = when {
    startCity.isNullOrEmpty() -> endCity ?: ""
    endCity.isNullOrEmpty() || endCity == startCity -> startCity
    else -> "$startCity - $endCity"
}

fun getPassengerText(car: WaitDTO.CarOrderResponseDTO?, passenger: String?): CharSequence {
    if (car == null) return passenger ?: ""
    return "${passenger ?: ""} ${car.startName ?: ""} - ${car.endName ?: ""}".trim()
}

fun openDial(context: Context, phone: String?) {
    if (phone.isNullOrEmpty()) return
    val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(intent)
}

fun openWebview(url: String?) {
    if (!url.isNullOrEmpty()) {
        WebActivity.openPage(url)
    }
}
