/*
 * A POST service that adds a body string, which GatewayRequestFactory uses to build the request
 * head and as the request tag.
 */
package net.rentarex.post;

import com.qualerel.net.RealHeaders;
import com.qualerel.netframe.serv.RequestType;

import request.options.CacheOptions;
import net.rentarex.service.BaseService;

public class PostService extends BaseService {
	public final String body;

	public PostService(String url, RealHeaders headers, String body, CacheOptions cacheOptions) {
		super(url, headers, RequestType.POST, cacheOptions);
		this.body = body;
	}

	public String getBody() {
		return body;
	}
}
