/*
 * Subclasses implement build2 for a Request2; the engine's build entry point casts the Requester
 * down and delegates to it.
 */
package request.call;

import com.qualerel.net.RealRequest;
import com.qualerel.net.exception.HttpException;
import com.qualerel.netframe.Requester;
import com.qualerel.netframe.engine.RealBuilder;

import request.core.Request2;

/**
 * RealBuilder of the Request2 generation.
 */
public abstract class RequestBuilder extends RealBuilder {

    public abstract RealRequest build2(Request2 request) throws HttpException;

    @Override
    public RealRequest build(Requester requester) throws HttpException {
        // Any Requester that is not a Request2 throws ClassCastException here.
        return build2((Request2) requester);
    }
}
