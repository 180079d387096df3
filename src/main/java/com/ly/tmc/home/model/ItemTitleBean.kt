package com.ly.tmc.home.model

/**
 * Title row of the trip list: the time (yyyy/MM/dd HH:mm:ss) and city of the trips under it.
 */
class ItemTitleBean(val time: String?, val cityId: String?)
