/*
 * Supplies the gateway's flow handler, header controller and URL router. The header controller
 * returns an empty RealHeaders whatever action it is given, and the URL controller prefixes each
 * action with one of three hosts, checking substrings in a fixed order.
 */
package com.ly.tmcservices.network.config

import android.content.Context
import com.blankj.utilcode.util.LogUtils
import app.utils.TmcUtils
import com.qualerel.net.RealHeaders
import com.qualerel.netframe.chain.gateway.HeaderController
import com.qualerel.netframe.chain.gateway.UrlController
import com.qualerel.netframe.track.FlowHandler
import com.beldarex.service.initializer.app.network.RequestFlowHandler

object WrapperControllerFactory {

    /**
     * Evaluated once, when the object initializes; a server.host system property overrides the
     * default host.
     */
    private val PUBLIC_RN_UPDATE_HOST = System.getProperty("server.host") ?: "https://rn-update.example/";

    fun createFlowHandler(context: Context): FlowHandler {
        return RequestFlowHandler(context)
    }

    fun createHeaderController(): HeaderController {
        return object : HeaderController {
            override fun headers(s: String?): RealHeaders {
                return RealHeaders()
            }
        }
    }

    fun createUrlController(): UrlController {
        return object : UrlController {
            // Picks the base host by the kind of action being requested
            override fun url(action: String): String {
                LogUtils.e("urlController action: $action")
                // Order matters: an action containing both substrings gets the base host. E.g.
                // "journeyinterlayer/x" becomes the base host plus that path, while any unmatched
                // action goes to the public host.
                if (action.contains("journeyinterlayer")) {
                    return TmcUtils.getBaseHost() + action
                }
                if (action.contains("public/ReactNativeHandler.ashx")) {
                    return PUBLIC_RN_UPDATE_HOST + action
                }
                return TmcUtils.getPublicHost() + action
            }

        }
    }
}
