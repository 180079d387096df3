package com.ly.tmcservices.database.other

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.ly.tmcservices.database.AppDatabase

/**
 * Whether a user is logged in (tb_is_logged, one row with cid 0).
 */
@Keep
@Entity(tableName = AppDatabase.TABLE_NAME_IS_LOGGED)
class LoginStatusEntity(var isLogged: Boolean = false) {
    @PrimaryKey
    var cid: Int = 0
}
