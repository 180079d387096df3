package com.qualerel.netframe.entity;

import request.core.Request2;
import net.rentarex.post.PostService;

import com.qualerel.netframe.IService;

public class RequestInfo {

    public final Request2 mRequest;

    public RequestInfo(Request2 request) {
        this.mRequest = request;
    }

    /**
     * This is an unchecked cast, so the caller's T must match the request body type.
     */
    public <T> T getRequestContent() {
        return (T) mRequest.getBody();
    }

    public String getRequestKey() {
        return mRequest.getId();
    }
    public Request2 getRequester() {
        return mRequest;
    }
    /**
     * Only a PostService yields a name, taken from its body. Any other service gives null.
     */
    public String getServiceName() {
        IService service = mRequest.getService();
        if (service instanceof PostService) {
            return ((PostService) service).getBody();
        }
        return null;
    }
}
