/*
 * Turns an action path, service name and cache flag into a PostService by wrapping them in a
 * private IParameter implementation handed to ParameterRequest, which then reads the action, cache
 * mode and service name back through that interface.
 */
package com.ly.tmcservices.network.config

import request.core.ParameterRequest
import request.options.CacheOptions
import net.rentarex.post.PostService
import com.qualerel.netframe.serv.gateway.IParameter

internal object GatewayServiceFactory {

    fun create(action: String, serviceName: String, useCache: Boolean): PostService {
        return ParameterRequest(AutoParameter(action, serviceName, useCache))
    }

    private class AutoParameter(
        private val action: String,
        private val serviceName: String,
        useCache: Boolean
    ) : IParameter {

        /**
         * The boolean flag is converted to CacheOptions once, when the object is built, rather
         * than on each cacheOptions() call.
         */
        private val cacheOptions: CacheOptions = CacheOptions.buildCacheOptions(useCache)

        // Strips a leading slash from the action path
        override fun action(): String {
            // For example "/flight/query" becomes "flight/query"; only one leading slash is
            // removed, so "//x" yields "/x".
            return if (action.startsWith('/')) action.substring(1) else action
        }

        override fun cacheOptions(): Int {
            return cacheOptions.mode
        }

        override fun serviceName(): String {
            return serviceName
        }
    }
}
