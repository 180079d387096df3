/*
 * Room reads and writes the single login row through these methods. The insert creates or replaces
 * the row, the update rewrites an existing one, and the two queries read it either once or as
 * LiveData.
 */
package com.ly.tmcservices.database.other

import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

/**
 * The login state: one row with cid 0.
 */
@Keep
@Dao
interface LoginStatusDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertLoginStatus(loginStatus: LoginStatusEntity)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateLoginStatus(loginStatus: LoginStatusEntity)

    @Query("select * from tb_is_logged where cid=0")
    fun queryLoginStatus(): LoginStatusEntity?

    @Query("select isLogged from tb_is_logged where cid=0")
    fun queryIsLogged(): LiveData<Boolean>
}
