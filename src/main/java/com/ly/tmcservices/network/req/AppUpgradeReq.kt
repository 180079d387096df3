package com.ly.tmcservices.network.req

/**
 * Body of the upgrade query: the server answers the latest version of the app for this system,
 * the app compares it with its own version code.
 */
class AppUpgradeReq(val systemCode: String = "android")
