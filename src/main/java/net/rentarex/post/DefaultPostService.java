/*
 * Convenience PostService whose constructors take the body before the cache options; the shorter
 * one passes null, so no extra headers are sent.
 */
package net.rentarex.post;

import com.qualerel.net.RealHeaders;

import request.options.CacheOptions;

public class DefaultPostService extends PostService {

	public DefaultPostService(String url, String body, CacheOptions cacheOptions) {
		this(url, body, cacheOptions, null);
	}

	public DefaultPostService(String url, String body, CacheOptions cacheOptions, RealHeaders headers) {
		super(url, headers, body, cacheOptions);
	}
}
