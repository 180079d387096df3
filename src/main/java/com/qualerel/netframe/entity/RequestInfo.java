/*
 * Read-only view of a Requester handed to listeners, exposing its data, key and service.
 */
package com.qualerel.netframe.entity;

import net.rentarex.post.PostService;

import com.qualerel.netframe.IService;
import com.qualerel.netframe.Requester;

public class RequestInfo {

    public final Requester mRequest;

    public RequestInfo(Requester request) {
        this.mRequest = request;
    }

    public <T> T getRequestContent() {
        return (T) mRequest.data();
    }

    public String getRequestKey() {
        return mRequest.key();
    }
    public Requester getRequester() {
        return mRequest;
    }
    public String getServiceName() {
        // Only a PostService yields a name, taken from its getBody(); any other service, or null,
        // gives null.
        IService service = mRequest.service();
        if (service instanceof PostService) {
            return ((PostService) service).getBody();
        }
        return null;
    }
}
