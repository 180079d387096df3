/*
 * Holds the URL, headers, request type and cache options of a service. A null cacheOptions is
 * replaced by CacheOptions.DEFAULT, so cacheOptions() never returns null; the URL and headers are
 * stored as given, null included.
 */
package net.rentarex.service;

import com.qualerel.net.RealHeaders;
import com.qualerel.netframe.IService;
import com.qualerel.netframe.serv.RequestType;

import request.options.CacheOptions;

public class BaseService implements IService {
	public final String url;
	public final RealHeaders headers;
	public final RequestType requestType;
	public final CacheOptions cacheOptions;

	public BaseService(String url, RealHeaders headers, RequestType requestType, CacheOptions cacheOptions) {
		this.url = url;
		this.headers = headers;
		this.requestType = requestType;
		this.cacheOptions = cacheOptions == null ? CacheOptions.DEFAULT : cacheOptions;
	}

	@Override
	public CacheOptions cacheOptions() {
		return cacheOptions;
	}

	@Override
	public RealHeaders headers() {
		return headers;
	}

	@Override
	public RequestType requestType() {
		return requestType;
	}

	@Override
	public String url() {
		return url;
	}
}
