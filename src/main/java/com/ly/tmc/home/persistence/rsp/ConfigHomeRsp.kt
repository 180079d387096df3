package com.ly.tmc.home.persistence.rsp

/**
 * Answer of the home page entry configuration: one entry per product (cfgKey flight, hotel,
 * train, car) with its label, icon and target URL.
 */
class ConfigHomeRsp {
    var list: List<Config>? = null

    class Config {
        var cfgKey: String? = null
        var desc: String? = null
        var iconUrl: String? = null
        var targetUrl: String? = null
    }
}
