/*
 * Static shortcuts that build Requester objects with or without a response type by passing the
 * arguments straight to its constructors.
 */
package com.qualerel.netframe;

public class RequesterFactory {
    public static Requester create(IService service, Object data) {
        return new Requester(service, data);
    }

    public static Requester create(IService service, Object data, Class<?> responseType) {
        return new Requester(service, data, responseType);
    }
}
