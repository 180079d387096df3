package com.ly.tmcservices.database.other

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.ly.tmcservices.database.AppDatabase

/**
 * The gateway token of the logged-in user (tb_token, one row with cid 0).
 */
@Keep
@Entity(tableName = AppDatabase.TABLE_NAME_TOKEN)
class TokenEntity(var token: String = "") {
    @PrimaryKey
    var cid: Int = 0

}
