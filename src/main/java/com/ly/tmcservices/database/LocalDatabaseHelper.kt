/*
 * Holds the app database once initDB has run and exposes its DAOs. Every getter throws
 * UninitializedPropertyAccessException before initDB is called.
 */
package com.ly.tmcservices.database

import android.app.Application
import com.ly.tmcservices.database.other.LoginStatusEntity
import com.ly.tmcservices.database.other.TokenEntity

/**
 * 公司数据库 帮助类
 */
object LocalDatabaseHelper {

    private lateinit var mAppDatabase: AppDatabase

    fun getUserDatabase() = mAppDatabase.userDao()

    fun getLoginStatusDao() = mAppDatabase.loginStatusDao()

    fun getTokenDao() = mAppDatabase.tokenDao()

    fun getProduceDao() = mAppDatabase.produceDao()


    fun initDB(application: Application) {
        mAppDatabase = AppDatabase.getDatabase(application)
        var loginStatusEntity = mAppDatabase.loginStatusDao().queryLoginStatus()
        if (loginStatusEntity == null) {
            loginStatusEntity = LoginStatusEntity()
        }
        // Writes back the row found, or a new default one when none exists, so the table is seeded
        // on first run. The token table below gets the same treatment.
        mAppDatabase.loginStatusDao().insertLoginStatus(loginStatusEntity)

        var tokenEntity = mAppDatabase.tokenDao().queryTokenEntity()
        if (tokenEntity == null) {
            tokenEntity = TokenEntity()
        }
        mAppDatabase.tokenDao().insertTokenEntity(tokenEntity)
    }

}
