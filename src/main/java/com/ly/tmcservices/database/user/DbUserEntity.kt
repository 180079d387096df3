/*
 * Holds the signed-in user's profile as a single Room row that Gson can also fill, so property
 * names act as both JSON keys and column names. The nested finance figures are stored as extra
 * columns of the same row.
 */
package com.ly.tmcservices.database.user

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import com.ly.tmcservices.database.AppDatabase

/**
 * The logged-in user (tb_user, one row with uid 0); the user-info response is read straight into it.
 */
@Keep
@Entity(tableName = AppDatabase.TABLE_NAME_USER)
class DbUserEntity {
    @PrimaryKey
    var uid: Int = 0
    var createTime: Long = 0
    /**
     * Maps both the table column and the JSON key "qq" to backQq, so renaming the property changes
     * neither.
     */
    @ColumnInfo(name = "qq")
    @SerializedName("qq")
    var backQq: String = ""
    var weChat: String = ""
    var birthday: String = ""
    var bookTypeId: Int = 0
    var corporationId: Long = 0
    var corporationName: String = ""
    var employeeChineseName: String = ""
    var employeeEnglishName: String = ""
    var employeeId: Int = 0
    var tcMemberId: String = ""
    var mobileLogo: String = ""
    var positionName: String = ""
    var productTypeId: String = ""
    var sex: Int = 0
    var showFinancial: Int = 0
    var ticketUploadSwitch: Int = 0
    var tmcCode: String = ""
    var tmcId: Int = 0
    var userType: Int = 0
    var usuallyEmail: String = ""
    var usuallyMobile: String = ""
    var usuallyTelephone: String = ""
    var language: Int = 0
    /**
     * The FinanceDTO properties become columns of tb_user itself rather than a separate table, so
     * their names must not clash with the other columns here.
     */
    @Embedded
    var financeDTO: FinanceDTO? = null

    @Keep
    class FinanceDTO(
        var allBillsArrearsAmount: String,
        var allBillsOverDueDays: Int,
        var currentMonthAvailableAmount: String,
        var lastMonthBillsArrearsAmount: String,
        var lastMonthBillsOverDueDays: Int,
        var preReceiveAvailableAmount: String
    )
}
