/*
 * One Room row of the company's booking rights. Room stores pid and createTime directly and stores
 * each of the four nested values as one text column through the converter named on the class.
 */
package com.ly.tmcservices.database.user

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.ly.tmcservices.database.AppDatabase

/**
 * The booking authorities of the user's company (tb_product_authority, one row with pid 0); the nested objects are
 * kept as JSON text by ProductConverter. An authority value of 1 allows the product.
 */
@Keep
@Entity(tableName = AppDatabase.TABLE_NAME_PRODUCT_AUTHORITY)
@TypeConverters(ProductConverter::class)
class ProductEntity {
    @PrimaryKey
    var pid: Int = 0
    var createTime: Long = 0
    /**
     * Holds any number of car services, each a code with its display name.
     */
    var carServiceProducts: MutableList<CarServiceProduct>? = null
    var otherAuthorityDTO: OtherAuthorityDTO? = null
    var privateBookAuthority: PrivateBookAuthority? = null
    var publicBookAuthority: PublicBookAuthority? = null

    @Keep
    class CarServiceProduct {
        var serviceCode: String? = null
        var serviceName: String? = null
    }

    @Keep
    class OtherAuthorityDTO {
        /**
         * Nullable Int, so an absent value stays null and is distinct from 0.
         */
        var airportTransferMatchFlight: Int? = null
        var commonUseMatchFlight: Int? = null
        var stationTransferMatchFlight: Int? = null
    }

    @Keep
    class PrivateBookAuthority {
        var car: Int? = null
        var domesticAirport: Int? = null
        var domesticHotel: Int? = null
        var hotelProtocol: Int? = null
        var internationalAirport: Int? = null
        var internationalHotel: Int? = null
        var train: Int? = null
    }

    /**
     * Carries the same seven product flags as PrivateBookAuthority; the two are kept as separate
     * types and separate columns.
     */
    @Keep
    class PublicBookAuthority {
        var car: Int? = null
        var domesticAirport: Int? = null
        var domesticHotel: Int? = null
        var hotelProtocol: Int? = null
        var internationalAirport: Int? = null
        var internationalHotel: Int? = null
        var train: Int? = null
    }
}
