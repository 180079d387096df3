/*
 * Copies launch extras from an RNActivity's intent into its fields, one key per field, with
 * "projectId" filling tempId. ARouter passes the activity to inject, so the cast throws for any
 * other object. An extra stored under a right key but as another type reads as null from
 * getStringExtra, so the field is kept.
 */
package com.ly.tmc.rn

import com.alibaba.android.arouter.facade.template.ISyringe

// ARouter looks this class up by its name
class `RNActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(`object`: Any) {
        val substitute = `object` as RNActivity
        val intent = substitute.intent
        // A missing extra keeps the field's current value.
        substitute.tempId = intent.getStringExtra("projectId") ?: substitute.tempId
        substitute.mode = intent.getStringExtra("mode") ?: substitute.mode
        substitute.immersive = intent.getStringExtra("immersive") ?: substitute.immersive
        substitute.host = intent.getStringExtra("host") ?: substitute.host
        substitute.routerKey = intent.getStringExtra("routerKey") ?: substitute.routerKey
        // appCtrl is the only int field. Stored as a string, it is not found and keeps its current
        // value.
        substitute.appCtrl = intent.getIntExtra("appCtrl", substitute.appCtrl)
        substitute.tripNo = intent.getStringExtra("tripNo") ?: substitute.tripNo
        substitute.control = intent.getStringExtra("control") ?: substitute.control
        substitute.currentTab = intent.getStringExtra("currentTab") ?: substitute.currentTab
        substitute.oaNo = intent.getStringExtra("oaNo") ?: substitute.oaNo
        substitute.carType = intent.getStringExtra("carType") ?: substitute.carType
        substitute.productCode = intent.getStringExtra("productCode") ?: substitute.productCode
        substitute.cityId = intent.getStringExtra("cityId") ?: substitute.cityId
        substitute.cityName = intent.getStringExtra("cityName") ?: substitute.cityName
        substitute.arriveTime = intent.getStringExtra("arriveTime") ?: substitute.arriveTime
        substitute.arriveDes = intent.getStringExtra("arriveDes") ?: substitute.arriveDes
        substitute.controlItemId = intent.getStringExtra("controlItemId") ?: substitute.controlItemId
        substitute.trafficNo = intent.getStringExtra("trafficNo") ?: substitute.trafficNo
    }
}
