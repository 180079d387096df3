/*
 * Gives Room access to tb_product_authority: insert stores a ProductEntity and replaces any
 * conflicting row, and queryAuthority observes the row whose pid is 0.
 */
package com.ly.tmcservices.database.user

import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Keep
@Dao
interface ProduceDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(produces: ProductEntity)

    /**
     * Emits null while no row with pid 0 exists.
     */
    @Query("select * from tb_product_authority where pid=0")
    fun queryAuthority(): LiveData<ProductEntity>
}
