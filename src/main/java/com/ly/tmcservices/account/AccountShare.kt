package com.ly.tmcservices.account

import com.ly.tmcservices.database.LocalDatabaseHelper

/**
 * The signed-in user's account data shared with H5 pages.
 */
object AccountShare {

    /** the stored login token; "" before anyone signed in */
    val userToken: String
        get() = LocalDatabaseHelper.getTokenDao().queryTokenEntity()?.token ?: ""
}
