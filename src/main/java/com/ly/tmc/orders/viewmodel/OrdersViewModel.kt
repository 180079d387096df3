/*
 * Opens the order list web page for one product type. Each method appends an equals sign and a
 * product value to a shared base URL that ends with the product query key.
 */
package com.ly.tmc.orders.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.utils.TmcUtils
import com.ly.tmcservices.webapp.WebActivity

class OrdersViewModel(application: Application) : AndroidViewModel(application) {
    private var baseUrl = TmcUtils.getBaseH5Url() + "itinerary/myOrderRoot/myOrder?product"
    fun toFlightOrders() {
        WebActivity.openPage(baseUrl + "=flight")
    }

    fun toTrainOrders() {
        WebActivity.openPage(baseUrl + "=train")
    }

    fun toHotelOrders() {
        WebActivity.openPage(baseUrl + "=hotel")
    }

    fun toCarOrders() {
        WebActivity.openPage(baseUrl + "=car")
    }
}
