/*
 * Declares Room operations on the tb_user table, and Room generates their implementation. Inserts
 * and updates replace any conflicting row. The LiveData queries emit again whenever the table
 * changes. All three single-row lookups read the row whose uid is 0. The two lookups returning
 * DbUserEntity? block the calling thread, and Room rejects them on the main thread unless the
 * database allows it.
 */
package com.ly.tmcservices.database.user

import androidx.annotation.Keep
import androidx.annotation.NonNull
import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Keep
@Dao
interface DbUserDao {

    //添加用户
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertUser(@NonNull vararg user: DbUserEntity)

    //删除用户数据
    @Delete
    fun deleteUser(@NonNull user: DbUserEntity)

    //更新用户数据
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateUserData(@NonNull user: DbUserEntity)

    //查询所有用户
    @Query("select * from tb_user")
    fun queryAllUsers(): LiveData<List<DbUserEntity>>

    //查询第一个用户
    @Query("select * from tb_user where uid=0")
    fun queryFirstUser(): LiveData<DbUserEntity>

    //查询user对象
    @Query("select * from  tb_user where uid=0")
    fun queryEmployeeId(): DbUserEntity?

    //查询user对象
    @Query("select * from tb_user where uid = 0")
    fun queryMemberId(): DbUserEntity?

    //清空用户表
    @Delete
    fun cleanUserTable(@NonNull users: List<DbUserEntity>)

}
