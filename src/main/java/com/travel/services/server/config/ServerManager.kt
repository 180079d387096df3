package com.travel.services.server.config

import android.net.Uri
import app.utils.TmcUtils
import com.qualerel.webdns.HttpDns

/**
 * The servers the app talks to. refresh (run off the main thread) asks HTTPDNS again for the
 * addresses of the business and H5 hosts.
 */
class ServerManager private constructor() {

    fun refresh() {
        val hosts = listOf(TmcUtils.getBaseHost(), TmcUtils.getBaseH5Url())
            .mapNotNull { Uri.parse(it).host }
            .distinct()
        HttpDns.get().retrieve(hosts.toTypedArray())
    }

    companion object {
        @JvmStatic
        val instance = ServerManager()
    }
}
