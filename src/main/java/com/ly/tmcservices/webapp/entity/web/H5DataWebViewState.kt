/*
 * Message holding plugin and tag names plus a param with string isStop.
 */
package com.ly.tmcservices.webapp.entity.web

class H5DataWebViewState {
    lateinit var pluginname:String
    lateinit var tagname:String
    lateinit var param: WebStateParam
    inner class WebStateParam{
        lateinit var isStop:String
    }
}
