/*
 * Caches a gateway response only when it succeeded at both levels: the write reaches the default
 * cache just for a non-null HTTP 200 response whose parsed header is present and reports business
 * success. Reads always go to the default cache.
 */
package net.rallalin.gateway;

import com.qualerel.net.RealRequest;
import com.qualerel.net.RealResponse;
import com.qualerel.netframe.cache.HttpCache;
import com.qualerel.netframe.entity.ResponseContent;
import com.qualerel.netframe.wrapper.gateway.entity.WrapperJsonResponse;

public class SuccessOnlyCache extends HttpCache {
	@Override
	public RealResponse read(RealRequest request) {
		return HttpCache.DEFAULT.read(request);
	}

	@Override
	public void write(RealRequest request, RealResponse response) {
		if (response != null) {
			int code = response.code();
			if (code == 200) {
				ResponseContent.Header header = WrapperJsonResponse.parseHeader(response);
				if (header != null && header.isBizSuccess()) {
					HttpCache.DEFAULT.write(request, response);
				}
			}
		}
	}

}
