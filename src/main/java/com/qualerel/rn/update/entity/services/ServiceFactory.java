/*
 * Creates the PostService for a request by wrapping the given parameter object in a
 * ParameterRequest.
 */
package com.qualerel.rn.update.entity.services;

import request.core.ParameterRequest;
import net.rentarex.post.PostService;

import com.qualerel.netframe.serv.gateway.IParameter;

public class ServiceFactory {

    public PostService createService(IParameter p) {
        return new ParameterRequest(p);
    }

}
