/*
 * Plugins implement subHandler, receiving raw JSON plus the runtime context.
 */
package com.ly.tmcservices.webapp.core

/**
 * @description 所有插件的处理接口
 */
interface IWebPlugin {

    fun subHandler(_json: String, jsAssist: IWebJsAssist)
}
