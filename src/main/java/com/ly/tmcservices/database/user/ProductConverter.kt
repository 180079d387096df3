/*
 * Converts ProductEntity's three nested authority objects and its car-service list to and from
 * JSON text so Room can store each one in a single column, using Gson in both directions. A null
 * value is written as an empty string. When a null or empty column is read back, the authority
 * types come back as null but the car-service list comes back as an empty list, so that column
 * never yields null from empty text.
 */
package com.ly.tmcservices.database.user

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class ProductConverter {
    @TypeConverter
    fun stringToOther(value: String?): ProductEntity.OtherAuthorityDTO? {

        if (value.isNullOrEmpty()) {
            return null
        }

        // A new Gson is built on each call. fromJson fills fields by name and throws
        // JsonSyntaxException on malformed text.
        val gson = Gson()
        return gson.fromJson(value, ProductEntity.OtherAuthorityDTO::class.java)
    }

    @TypeConverter
    fun otherToString(other: ProductEntity.OtherAuthorityDTO?): String {

        if (other == null) {
            return ""
        }
        val gson = Gson()
        return gson.toJson(other)
    }

    @TypeConverter
    fun stringToPublic(value: String?): ProductEntity.PublicBookAuthority? {

        if (value.isNullOrEmpty()) {
            return null
        }

        val gson = Gson()
        return gson.fromJson(value, ProductEntity.PublicBookAuthority::class.java)
    }

    @TypeConverter
    fun publicToString(public: ProductEntity.PublicBookAuthority?): String {

        if (public == null) {
            return ""
        }
        val gson = Gson()
        return gson.toJson(public)
    }

    @TypeConverter
    fun stringToPrivate(value: String?): ProductEntity.PrivateBookAuthority? {

        if (value.isNullOrEmpty()) {
            return null
        }

        val gson = Gson()
        return gson.fromJson(value, ProductEntity.PrivateBookAuthority::class.java)
    }

    @TypeConverter
    fun privateToString(private: ProductEntity.PrivateBookAuthority?): String {

        if (private == null) {
            return ""
        }
        val gson = Gson()
        return gson.toJson(private)
    }

    @TypeConverter
    fun stringToCarService(value: String?): List<ProductEntity.CarServiceProduct>? {

        if (value.isNullOrEmpty()) {
            return mutableListOf()
        }

        val gson = Gson()
        // The TypeToken keeps the element type that erasure would otherwise drop, so Gson builds
        // CarServiceProduct objects instead of maps. For example, "[]" yields an empty list.
        val type = object : TypeToken<List<ProductEntity.CarServiceProduct>>() {}.type
        return gson.fromJson(value, type)
    }

    @TypeConverter
    fun carServiceToString(list: List<ProductEntity.CarServiceProduct>?): String {

        if (list == null) {
            return ""
        }
        val gson = Gson()
        return gson.toJson(list)
    }


}
