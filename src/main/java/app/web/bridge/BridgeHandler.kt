/*
 * Base for the JS handler classes: it keeps the IWebJsAssist given at construction and passes it,
 * with the raw JSON string, to each plugin it runs.
 */
package app.web.bridge

import com.ly.tmcservices.webapp.core.IWebJsAssist
import com.ly.tmcservices.webapp.core.IWebPlugin

/**
 * -------------------------------------------------------------------------------
 * <p>功    能：将 H5 的调用参数交给对应插件处理
 */
abstract class BridgeHandler(val jsAssist: IWebJsAssist) {

    fun <T : IWebPlugin> runPlugin(_json: String, tmcPlugin: T) {
        tmcPlugin.subHandler(_json, jsAssist)
    }

}
