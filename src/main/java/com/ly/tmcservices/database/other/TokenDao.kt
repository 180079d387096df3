/*
 * Room stores and reads the single gateway token row through these methods. Both queries select
 * the cid 0 row: one reads it once, the other returns LiveData that updates when tb_token changes.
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
 * The gateway token: one row with cid 0.
 */
@Keep
@Dao
interface TokenDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTokenEntity(token: TokenEntity)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateToken(token: TokenEntity)

    @Query("select * from tb_token where cid=0")
    fun queryTokenEntity(): TokenEntity?

    @Query("select * from tb_token where cid=0")
    fun queryUserToken(): LiveData<TokenEntity>
}
