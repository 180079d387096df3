package request.core;

import com.qualerel.netframe.cache.CacheOptions;
import com.qualerel.netframe.chain.ChainContext;
import com.qualerel.netframe.serv.gateway.IParameter;

import net.rentarex.post.PostService;

/**
 * Gateway service of the Request2 generation made from a parameter: the UrlController gives the
 * address of its action, the HeaderController its headers; the body names the service.
 */
public class ParameterRequest extends PostService {

    public ParameterRequest(IParameter parameter) {
        super(ChainContext.getWrapperConfig().getUrl(parameter.action()), ChainContext.getWrapperConfig().getHeaders(parameter.action()),
                parameter.serviceName(), CacheOptions.buildCacheOptions(parameter.cacheOptions()));
    }
}
