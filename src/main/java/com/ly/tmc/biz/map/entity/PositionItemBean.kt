/*
 * Carries one place through a Parcel. writeToParcel writes the eight constructor values and then
 * the two flags, and CREATOR reads them back in the same order, so any new field must be added at
 * the same point in both. isSelect and isMyLocation are not constructor parameters, so they are
 * restored after the object is built.
 */
package com.ly.tmc.biz.map.entity

import android.os.Parcel
import android.os.Parcelable
import com.amap.api.services.core.LatLonPoint

/**
 * A place of the location list: the device's own position (isMyLocation) or a place found near the
 * map's centre; isSelect marks the one chosen. Parcelable, so the screen can hand it back.
 */
class PositionItemBean(
    var id: String?,
    var latLonPoint: LatLonPoint,
    var poiName: String?,
    var address: String?,
    var provinceName: String? = null,
    var cityName: String? = null,
    var adName: String? = null,
    var cityCode: String? = null
) : Parcelable {
    var isSelect: Boolean = false
    var isMyLocation: Boolean = false

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // The point is written as a nested Parcelable, and reading it back needs its class loader.
        dest.writeParcelable(latLonPoint, flags)
        dest.writeString(poiName)
        dest.writeString(address)
        dest.writeString(provinceName)
        dest.writeString(cityName)
        dest.writeString(adName)
        dest.writeString(cityCode)
        // Booleans travel as ints, 1 for true and 0 for false. On reading, any value other than 1
        // gives false.
        dest.writeInt(if (isSelect) 1 else 0)
        dest.writeInt(if (isMyLocation) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<PositionItemBean> {
        override fun createFromParcel(source: Parcel): PositionItemBean {
            // The !! throws if the parcel yields a null point. writeToParcel always writes the
            // non-null latLonPoint.
            val bean = PositionItemBean(
                source.readString(), source.readParcelable(LatLonPoint::class.java.classLoader)!!,
                source.readString(), source.readString(), source.readString(), source.readString(),
                source.readString(), source.readString()
            )
            bean.isSelect = source.readInt() == 1
            bean.isMyLocation = source.readInt() == 1
            return bean
        }

        /**
         * Creates an empty array of the requested size for the Parcelable framework to fill.
         */
        override fun newArray(size: Int): Array<PositionItemBean?> = arrayOfNulls(size)
    }
}
