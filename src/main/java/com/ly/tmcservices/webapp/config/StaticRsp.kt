package com.ly.tmcservices.webapp.config

/**
 * Answer of webapi2/staticresource: the H5 resource package (its zip and MD5) and whether cached
 * HTML pages may be served (enableHtml == 1).
 */
class StaticRsp {
    var md5: String? = null
    var enableHtml: Int = 0
    var zipPath: String? = null
}
