/*
 * Maps the gateway reply down to its result code through two nested levels, response then header.
 * A missing level leaves its field null, so callers check getResponse and getHeader before calling
 * getCode.
 */
package com.beldarex.mixapp.network;

/**
 * 网关应答的头部：{"response":{"header":{"rspCode",...}}}
 */
public class RealHeader {
    private Response response;

    public Response getResponse() {
        return response;
    }

    public static class Response {
        private Header header;

        public Header getHeader() {
            return header;
        }
    }

    public static class Header {
        private String rspCode;

        public String getCode() {
            return rspCode;
        }
    }
}
